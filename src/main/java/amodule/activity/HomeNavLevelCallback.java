/*
 * Receives one page of a tab's list from the network and applies it to the home navigation
 * activity. The level, page and refresh flag are captured when the request is made. On arrival
 * they are compared with the activity's current values, so replies for an old tab or page are
 * dropped. Accepted rows become HomeSecondListModel items, which are handed to showResult.
 */
package amodule.activity;

import amodule.model.AbsModel;
import amodule.model.HomeSecondListModel;
import amodule.model.LevelModel;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

class HomeNavLevelCallback extends InternetCallback {

    final HomeHorizontalNavActivity activity;

    final LevelModel level;

    final int page;

    final boolean isRefresh;

    HomeNavLevelCallback(HomeHorizontalNavActivity activity, Context context, LevelModel level, int page, boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.level = level;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    @Override
    public void loaded(int serviceCode, String accessAddress, Object objResult) {
        activity.loading = false;

        // The first reply to arrive when no tab is set yet adopts its own level as the current
        // one.
        if (activity.level == null) {
            activity.level = level;
        }

        // A reply is stale if the user has changed tab or paging has moved on. For example, a page
        // 2 request that returns after a tab switch reset the page to 1 is ignored.
        if (activity.page != page || !level.equals(activity.level)) {
            //切换新的tab了，旧的数据过滤掉
            return;
        }

        // A service code of 50 or more counts as success. Anything lower reports a failed load
        // with no data.
        if (serviceCode >= 50) {
            ArrayList<Map<String, String>> list = UtilString.getListMapByJson(objResult);
            ArrayList<AbsModel> dataList = new ArrayList<>();
            for (Map<String, String> item : list) {
                HomeSecondListModel model = new HomeSecondListModel();

                model.setCode(item.get("code"));
                model.setName(item.get("name"));
                model.setImg(item.get("img"));
                model.setCollectionStr(item.get("collection") + "收藏");
                model.setBrowseStr(item.get("browse") + "浏览");
                // The shared counter is pre-incremented, so numbering continues across pages. If
                // itemIndex is 3, this page's items get 4, 5 and so on.
                model.setIndex(++activity.itemIndex);

                dataList.add(model);
            }
            activity.showResult(isRefresh, true, page, dataList);
        } else {
            activity.showResult(isRefresh, false, page, null);
        }
    }
}
