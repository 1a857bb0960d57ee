package amodule.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Handles taps on a CaiDanDish row. A row with neither "index" nor "isAd" set is a plain dish and
 * opens DishDetail with its "code". A row with either key set goes to the ad control as an ad
 * click. The row is looked up in the activity's current dishes at click time.
 */
class DishClickListener implements View.OnClickListener {
    final DishAdapter adapter;
    final int position;

    DishClickListener(DishAdapter dishAdapter, int position) {
        this.adapter = dishAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (TextUtils.isEmpty(this.adapter.activity.dishes.get(this.position).get("index")) && TextUtils.isEmpty(this.adapter.activity.dishes.get(this.position).get("isAd"))) {
            Intent intent = new Intent(this.adapter.activity, DishDetail.class);
            intent.putExtra("code", this.adapter.activity.dishes.get(this.position).get("code"));
            this.adapter.activity.startActivity(intent);
            return;
        }
        this.adapter.activity.adControl.onAdClick(this.adapter.activity.dishes.get(this.position), view);
    }
}
