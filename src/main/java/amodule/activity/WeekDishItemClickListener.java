/*
 * Routes a click on a WeekDish row. A row with an index or isAd value goes to the ad control's
 * click handler. Any other row records a page-click statistic and opens DishDetail with the row's
 * code.
 */
package amodule.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import third.umeng.XHClick;

class WeekDishItemClickListener implements View.OnClickListener {
    final WeekDishAdapter adapter;
    final int position;

    WeekDishItemClickListener(WeekDishAdapter weekDishAdapter, int position) {
        this.adapter = weekDishAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is read from dishList at click time, so position must be valid for the current
        // list, which WeekDishAdLoadCallback can replace with a longer mixed one.
        if (!TextUtils.isEmpty(this.adapter.dish.dishList.get(this.position).get("index")) ||
                !TextUtils.isEmpty(this.adapter.dish.dishList.get(this.position).get("isAd"))) {
            this.adapter.dish.adControl.onAdClick(this.adapter.dish.dishList.get(this.position), v);
        } else {
            XHClick.mapStat(this.adapter.dish, this.adapter.dish.adTag, "页面点击量", "");
            Intent intent = new Intent(this.adapter.dish, DishDetail.class);
            intent.putExtra("code", this.adapter.dish.dishList.get(this.position).get("code"));
            this.adapter.dish.startActivity(intent);
        }
    }
}
