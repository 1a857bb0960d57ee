package amodule.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import third.umeng.XHClick;

class HotDishItemClickListener implements View.OnClickListener {

    /**
     * position is fixed when the listener is created and is read from the list again on each
     * click.
     */
    final HotDishAdapter holder;
    final int position;

    HotDishItemClickListener(HotDishAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A row counts as a dish only when both "index" and "isAd" are empty. Any other row is
        // handled as an ad by adControl.
        if (TextUtils.isEmpty(holder.dish.dishList.get(position).get("index")) && TextUtils.isEmpty(holder.dish.dishList.get(position).get("isAd"))) {
            XHClick.mapStat(holder.dish, holder.dish.adPageTag, "页面点击量", "");
            Intent view = new Intent(holder.dish, DishDetail.class);
            view.putExtra("code", holder.dish.dishList.get(position).get("code"));
            holder.dish.startActivity(view);
        } else {
            holder.dish.adControl.onAdClick(holder.dish.dishList.get(position), v);
        }
    }
}
