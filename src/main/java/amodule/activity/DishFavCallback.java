/*
 * Handles DishDetail's favorite-state response. For codes of 50 or more, it reads isCollection
 * from the nested data map, then updates both the favorite button and favData when favData exists.
 */
package amodule.activity;

import acore.tools.StringManager;

import android.content.Context;

import java.util.Map;

import plug.basic.InternetCallback;

class DishFavCallback extends InternetCallback {

    final DishDetail detail;

    DishFavCallback(DishDetail dishDetail, Context context) {
        super(context);
        this.detail = dishDetail;
    }

    @Override
    public void loaded(int code, String message, Object data) {
        if (code >= 50) {
            Map<String, String> map = StringManager.getFirstMap(data);
            Map<String, String> dataMap = StringManager.getFirstMap(map.get("data"));
            // Only the value "2" counts as favorited; any other value or a missing key gives
            // false.
            boolean isFav = "2".equals(dataMap.get("isCollection"));
            this.detail.updateFavButton(isFav);
            if (this.detail.favData != null) {
                this.detail.favData.setDsIsFav(isFav);
            }
        }
    }
}
