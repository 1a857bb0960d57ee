/*
 * Network callback for the hot dish list. On success it parses the JSON list, rewrites browse and
 * collection counts into display text, appends the rows to dishList, merges ads in through
 * adControl and refreshes the adapter. On every result it then hides the progress bar and lets
 * loadManager update the page number and the load-more button.
 */
package amodule.activity;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

/**
 * 热门菜谱：网络回调
 */
class HotDishLoadCallback extends InternetCallback {
    final HotDish dish;
    HotDishLoadCallback(HotDish dish, Context context) {
        super(context);
        this.dish = dish;
    }

    @Override
    public void loaded(int flag, String url, Object data) {
        int loadSize = 0;

        // A flag of 50 or more counts as success. Below that, nothing is appended and loadSize
        // stays 0.
        if (flag >= 50) {
            ArrayList<Map<String, String>> list = UtilString.getListMapByJson(data);
            loadSize = list.size();

            for (int j = 0; j < loadSize; j++) {
                Map<String, String> map = list.get(j);
                if (map.containsKey("browse") && !TextUtils.isEmpty(map.get("browse"))) {
                    map.put("browse", dish.formatCount(map.get("browse")) + "浏览");
                    // browseImg gets the same suffixed text, not the raw count.
                    map.put("browseImg", map.get("browse"));
                }
                if (map.containsKey("collection") && !TextUtils.isEmpty(map.get("collection"))) {
                    map.put("collection", dish.formatCount(map.get("collection")) + "收藏");
                    map.put("collectionImg", map.get("collection"));
                }
                dish.dishList.add(map);
            }

            // dishList is replaced by the list that adControl returns with ads merged in, before
            // the adapter is notified.
            dish.dishList = dish.adControl.getAdvertAndDishData(dish.dishList, false);

            dish.adapter.notifyDataSetChanged();
        }

        dish.loadManager.hideProgressBar();


        // pageSize is taken from the first load. A failed first load leaves it 0, so a later load
        // sets it.
        if (dish.pageSize == 0) {
            dish.pageSize = loadSize;
        }
        // changeMoreBtn returns the page number to keep. The last argument tells it whether
        // dishList is empty.
        dish.page = dish.loadManager.changeMoreBtn(
                flag,
                dish.pageSize,
                loadSize,
                dish.page,
                dish.dishList.size() == 0
        );
    }
}
