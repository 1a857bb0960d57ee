/*
 * Click handler for one hot-dish row, bound to its position.
 */
package amodule.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import third.umeng.XHClick;

class HotDishItemClickListener implements View.OnClickListener {

    final HotDishAdapter adapter;
    final int position;

    HotDishItemClickListener(HotDishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A row with neither an "index" nor an "isAd" value is a plain dish: the click is logged
        // and DishDetail opens. Any other row is passed to the ad control.
        if (TextUtils.isEmpty(adapter.dish.dishList.get(position).get("index")) && TextUtils.isEmpty(adapter.dish.dishList.get(position).get("isAd"))) {
            XHClick.mapStat(adapter.dish, adapter.dish.adPageTag, "页面点击量", "");
            Intent intent = new Intent(adapter.dish, DishDetail.class);
            intent.putExtra("code", adapter.dish.dishList.get(position).get("code"));
            adapter.dish.startActivity(intent);
        } else {
            adapter.dish.adControl.onAdClick(adapter.dish.dishList.get(position), v);
        }
    }
}
