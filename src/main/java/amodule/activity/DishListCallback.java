/*
 * Loads DishDetail's related food list and tags each entry with a 1-based statIndex, then fills
 * the footer ads unless they are already loaded.
 */
package amodule.activity;

import android.content.Context;

import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

class DishListCallback extends InternetCallback {
    final DishDetail detail;

    DishListCallback(DishDetail dishDetail, Context context) {
        super(context);
        this.detail = dishDetail;
    }

    @Override
    public void loaded(int code, String message, Object data) {
        if (code >= 50) {
            this.detail.foodList = UtilString.getListMapByJson(data);
            int index = 0;
            for (Map<String, String> map : this.detail.foodList) {
                // The index starts at 1, so the first item gets "1" and the third gets "3".
                map.put("statIndex", (index + 1) + "");
                index++;
            }
            if (!this.detail.foodAdsLoaded)
                this.detail.fillFooterAds();
        }
        // Sharing is enabled after any response, including one with a code below 50.
        this.detail.shareEnabled = true;
    }
}
