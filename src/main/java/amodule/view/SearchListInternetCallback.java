/*
 * Handles one page of search results for SeachListManager. On success it clears the list when
 * refreshing, appends the parsed items, and either merges ads now or flags the merge for later.
 * Whatever the flag, it then updates pagination and ends the pull-to-refresh state.
 */
package amodule.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

class SearchListInternetCallback extends InternetCallback {
    final SeachListManager manager;
    final boolean isRefresh;

    SearchListInternetCallback(SeachListManager seachListManager, Context context, boolean refresh) {
        super(context);
        this.manager = seachListManager;
        this.isRefresh = refresh;
    }

    @Override
    public void loaded(int flag, String msg, Object returnObj) {
        int loadCount = 0;
        // Only a flag of 50 or more is parsed; below that loadCount stays 0 and the list is left
        // untouched.
        if (flag >= 50) {
            if (this.isRefresh) {
                this.manager.listData.clear();
            }
            ArrayList<Map<String, String>> listMapByJson = UtilString.getListMapByJson(returnObj);
            for (Map<String, String> map : listMapByJson) {
                // Count fields get display suffixes in place, e.g. "120" becomes "120浏览" and "8"
                // becomes "8收藏".
                map.put("all_click", map.get("all_click") + "浏览");
                map.put("favorites", map.get("favorites") + "收藏");
            }
            loadCount = listMapByJson.size();
            this.manager.listData.addAll(listMapByJson);
            if (this.manager.listData.size() > 0) {
                this.manager.listView.setVisibility(View.VISIBLE);
                // Ads are merged only once the ad request has finished. Otherwise needInsertAd
                // flags the merge for later.
                if(this.manager.adCallbackDone){
                    this.manager.adControl.getAdvertAndDishData(this.manager.listData, isRefresh);
                }else {
                    this.manager.needInsertAd = true;
                }
            }else {
                this.manager.searchCallback.searchNoData();
            }
            // The first successful page fixes the page size: with everyPage at 0 and 20 items
            // returned, everyPage becomes 20.
            if (this.manager.pagination.everyPage == 0) {
                this.manager.pagination.everyPage = listMapByJson.size();
            }
            this.manager.adapter.notifyDataSetChanged();
        }
        // Runs on failure too, with loadCount 0; the last argument tells changeMoreBtn whether the
        // list is empty.
        this.manager.pagination.currentPage = this.manager.pagination.loadManager.changeMoreBtn(flag, this.manager.pagination.everyPage, loadCount, this.manager.pagination.currentPage, this.manager.listData.size() == 0);
        if (this.isRefresh && this.manager.listData.size() > 0) {
            this.manager.listView.setSelection(1);
        }
        this.manager.listView.onRefreshComplete();
    }
}
