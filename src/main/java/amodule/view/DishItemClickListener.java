package amodule.view;

import amodule.activity.DishDetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import third.umeng.XHClick;

/**
 * 菜谱项点击监听器
 */
class DishItemClickListener implements View.OnClickListener {

    final TimeAdapter holder;
    final String dishCode;
    final int position;

    DishItemClickListener(TimeAdapter holder, String dishCode, int position) {
        this.holder = holder;
        this.dishCode = dishCode;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // dishCode holds the item's "index" value. The detail page opens only when both "index"
        // and "isAd" are empty; any other item is handled as an ad click.
        if (TextUtils.isEmpty(dishCode) && TextUtils.isEmpty(holder.view.dataList.get(position).get("isAd"))) {
            XHClick.mapStat(holder.view.activity, holder.view.statId, holder.view.statTwoLevel, "页面点击量");
            Intent intent = new Intent(holder.view.activity, DishDetail.class);
            // position is read against dataList at click time, so dataList must still have that
            // index.
            intent.putExtra("code", holder.view.dataList.get(position).get("code"));
            holder.view.activity.startActivity(intent);
        } else {
            holder.view.listAdControl.onAdClick(holder.view.dataList.get(position), v);
        }
    }
}
