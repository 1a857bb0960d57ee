/*
 * Routes a tap on a search result. Plain results open their "uri" and log a page-click stat, while
 * entries marked by "index" or "isAd" go to the manager's ad control.
 */
package amodule.view;

import acore.Logic.AppCommon;

import amodule.adapter.SearchListAdapter;

import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import third.umeng.XHClick;

class SearchItemClickListener implements SearchListAdapter.OnItemClickListener<Map<String, String>> {
    final SeachListManager seachListManager;

    SearchItemClickListener(SeachListManager seachListManager) {
        this.seachListManager = seachListManager;
    }

    @Override
    public void onItemClick(View view, int position, Map<String, String> admap) {
        if (admap != null && seachListManager.listData != null && position <= seachListManager.listData.size()) {
            // Either key marks an ad, and in that case the manager's adControl must be non-null.
            if (TextUtils.isEmpty(admap.get("index")) && TextUtils.isEmpty(admap.get("isAd"))) {
                AppCommon.openUrl(seachListManager.activity, admap.get("uri"));
                XHClick.mapStat(seachListManager.activity, seachListManager.statisticsId, "页面点击量", "");
            } else {
                seachListManager.adControl.onAdClick(admap, view);
            }
        }
    }
}
