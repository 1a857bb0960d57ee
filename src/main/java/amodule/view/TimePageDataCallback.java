/*
 * Handles one page for TimePageFragment. On success it appends the parsed items and redraws,
 * jumping to row 1 on refresh. It then updates paging and always ends the refresh gesture.
 */
package amodule.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

/**
 * 分页请求回调
 */
class TimePageDataCallback extends InternetCallback {

    final boolean refresh;
    final TimePageFragment fragment;

    TimePageDataCallback(TimePageFragment fragment, Context context, boolean refresh) {
        super(context);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void loaded(int tag, String url, Object returnObj) {
        // loadOver is reported before the tag is checked, so it runs for failures too.
        fragment.loadManager.loadOver(tag, 1, true);
        int max = 0;
        if (tag >= 50) {
            if (refresh) {
                fragment.dataList.clear();
            }
            ArrayList<Map<String, String>> maps = UtilString.getListMapByJson(returnObj);
            max = maps.size();
            for (int i = 0; i < maps.size(); i++) {
                fragment.dataList.add(maps.get(i));
            }
            fragment.adapter.notifyDataSetChanged();
            if (refresh) {
                fragment.listView.setSelection(1);
            }
        }

        fragment.loadManager.hideProgressBar();
        // The first response sets the page size; an empty first page leaves it at 0, so the next
        // response sets it.
        if (fragment.everyPage == 0)
            fragment.everyPage = max;
        fragment.currentPage = fragment.loadManager.changeMoreBtn(tag, fragment.everyPage, max, fragment.currentPage, fragment.dataList.size() == 0);
        fragment.listView.onRefreshComplete();
    }
}
