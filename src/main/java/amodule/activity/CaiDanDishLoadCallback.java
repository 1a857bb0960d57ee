/*
 * Turns the menu response into header fields and a dish list for CaiDanDish. Only the first result
 * item is read: its code, name, alias and info go into headerData, and its "dishs" list is
 * appended to the dishes. The merged list, with ads mixed in, replaces caiDanDish.dishes. Then the
 * adapter and header are refreshed.
 */
package amodule.activity;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

class CaiDanDishLoadCallback extends InternetCallback {

    final CaiDanDish caiDanDish;

    CaiDanDishLoadCallback(CaiDanDish caiDanDish, Context context) {
        super(context);
        this.caiDanDish = caiDanDish;
    }

    @Override
    public void loaded(int flag, String url, Object data) {
        // Data is parsed only when flag is at least 50. Any lower flag falls through and only
        // hides the progress bar.
        if (flag >= 50) {
            ArrayList<Map<String, String>> datas = UtilString.getListMapByJson(data);
            // Only the first item of the result is used; an empty result only hides the progress
            // bar.
            if (datas.size() <= 0) {
                caiDanDish.loadManager.hideProgressBar();
                return;
            }
            caiDanDish.headerData.put("code",
                    datas.get(0).get("code"));
            caiDanDish.headerData.put("name",
                    datas.get(0).get("name"));
            caiDanDish.headerData.put("alias",
                    datas.get(0).get("alias"));
            caiDanDish.headerData.put("info",
                    datas.get(0).get("info"));

            ArrayList<Map<String, String>> dishList = UtilString.getListMapByJson(datas
                    .get(0).get("dishs"));
            int len = dishList.size();
            for (int i = 0; i < len; i++) {
                Map<String, String> dish = dishList.get(i);
                // A browse or collection count is reformatted only when it is present and
                // non-empty. Its "Img" twin key then gets the same already-suffixed text.
                if (dish.containsKey("browse") && !TextUtils.isEmpty(dish.get("browse"))) {
                    dish.put("browse", caiDanDish.formatCount(dish.get("browse")) + "浏览");
                    dish.put("browseImg", dish.get("browse"));
                }
                if (dish.containsKey("collection") && !TextUtils.isEmpty(dish.get("collection"))) {
                    dish.put("collection", caiDanDish.formatCount(dish.get("collection")) + "收藏");
                    dish.put("collectionImg", dish.get("collection"));
                }
                // Dishes are appended, not replacing earlier ones, so repeated loads accumulate
                // entries.
                caiDanDish.dishes.add(dish);
            }
            // The returned list is assigned back, so the adapter must read caiDanDish.dishes
            // rather than keep an old reference.
            caiDanDish.dishes = caiDanDish.adControl.getAdvertAndDishData(caiDanDish.dishes,
                    false);
            caiDanDish.adapter.notifyDataSetChanged();
            caiDanDish.fillHeader();
        }
        caiDanDish.loadManager.hideProgressBar();
    }
}
