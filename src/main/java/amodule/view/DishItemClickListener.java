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

    final TimeAdapter adapter;
    final String adIndex;
    final int position;

    DishItemClickListener(TimeAdapter adapter, String adIndex, int position) {
        this.adapter = adapter;
        this.adIndex = adIndex;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adIndex holds the item's "index" value. The detail page opens only when both "index"
        // and "isAd" are empty; any other item is handled as an ad click.
        if (TextUtils.isEmpty(adIndex) && TextUtils.isEmpty(adapter.timeView.dataList.get(position).get("isAd"))) {
            XHClick.mapStat(adapter.timeView.activity, adapter.timeView.statId, adapter.timeView.statTwoLevel, "页面点击量");
            Intent intent = new Intent(adapter.timeView.activity, DishDetail.class);
            // position is read against dataList at click time, so dataList must still have that
            // index.
            intent.putExtra("code", adapter.timeView.dataList.get(position).get("code"));
            adapter.timeView.activity.startActivity(intent);
        } else {
            adapter.timeView.listAdControl.onAdClick(adapter.timeView.dataList.get(position), v);
        }
    }
}
