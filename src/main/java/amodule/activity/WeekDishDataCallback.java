/*
 * Handles the result of a WeekDish list request. A response whose flag is at least 50 is parsed
 * into rows, its counts are formatted, the rows are appended to dish.dishList, ads are merged in
 * and the adapter is refreshed. Every response, parsed or not, then updates the page size and the
 * page number through the load manager.
 */
package amodule.activity;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

/**
 * 本周推荐：网络回调
 */
class WeekDishDataCallback extends InternetCallback {
    final WeekDish dish;

    WeekDishDataCallback(WeekDish dish, Context context) {
        super(context);
        this.dish = dish;
    }

    @Override
    public void loaded(int flag, String url, Object data) {
        int loadCount = 0;
        // Below 50 nothing is parsed, so loadCount stays 0 for the pagination step.
        if (flag >= 50) {
            ArrayList<Map<String, String>> list = UtilString.getListMapByJson(data);
            loadCount = list.size();
            for (Map<String, String> map : list) {
                if (!TextUtils.isEmpty(map.get("browse"))) {
                    // For example, a non-empty browse becomes formatCount's text plus 浏览.
                    // browseImg then copies that already suffixed text, because it reads the map
                    // after the put.
                    map.put("browse", dish.formatCount(map.get("browse")) + "浏览");
                    map.put("browseImg", map.get("browse"));
                }
                if (!TextUtils.isEmpty(map.get("collection"))) {
                    map.put("collection", dish.formatCount(map.get("collection")) + "收藏");
                    map.put("collectionImg", map.get("collection"));
                }
                dish.dishList.add(map);
            }
            dish.dishList = dish.adControl.getAdvertAndDishData(dish.dishList, false);
            dish.adapter.notifyDataSetChanged();
        }
        // 第一页的条数即每页条数
        if (dish.pageSize == 0)
            dish.pageSize = loadCount;
        dish.page = dish.loadManager.changeMoreBtn(flag, dish.pageSize, loadCount, dish.page, dish.dishList.isEmpty());
    }
}
