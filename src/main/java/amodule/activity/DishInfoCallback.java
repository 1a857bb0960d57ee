/*
 * Receives the dish detail request for DishDetail. On success, the first JSON map becomes
 * dishData, it is bound, the list is shown and the progress bar hidden. An empty result or an
 * error code shows a toast and closes the activity instead.
 */
package amodule.activity;

import acore.tools.Tools;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

class DishInfoCallback extends InternetCallback {
    final DishDetail detail;

    DishInfoCallback(DishDetail dishDetail, Context context) {
        super(context);
        this.detail = dishDetail;
    }

    @Override
    public void loaded(int statusCode, String message, Object data) {
        if (statusCode >= 50) {
            ArrayList<Map<String, String>> dataList = UtilString.getListMapByJson(data);
            // Only the first entry of the list is used; any further entries are ignored.
            if (dataList.size() > 0) {
                this.detail.dishData = dataList.get(0);
                this.detail.bindDishData();
                this.detail.listView.setVisibility(View.VISIBLE);
                this.detail.loadManager.hideProgressBar();
            } else {
                Tools.showToast(this.detail, "数据展示异常");
                this.detail.finish();
            }
        } else {
            // For codes below 50, the response data object itself becomes the toast text before
            // the screen closes.
            Tools.showToast(this.detail, String.valueOf(data));
            this.detail.finish();
        }
    }
}
