package amodule.activity;

import android.content.Intent;
import android.view.View;

import third.ad.tools.GdtAdTools;
import third.umeng.XHClick;

/**
 * Handles taps on a UserHistory row. A row whose "isAd" is "2" sends the click to GdtAdTools with
 * the activity's nativeAd and the row view. Any other row logs a stat and opens DishDetail with
 * its "dishCode", started for result under UserHistory.REQUEST_DISH_FAV.
 */
class DishItemClickListener implements View.OnClickListener {
    final int position;
    final HistoryAdapter adapter;
    final View itemView;

    DishItemClickListener(HistoryAdapter historyAdapter, int position, View itemView) {
        this.adapter = historyAdapter;
        this.position = position;
        this.itemView = itemView;
    }

    public void onClick(View view) {
        // Taps on positions outside the current dishList are ignored, for example after a deletion
        // has shrunk the list since the row was bound.
        if (this.position <= this.adapter.activity.dishList.size() - 1 && this.position >= 0 && this.adapter.activity.dishList.size() != 0) {
            if ("2".equals(this.adapter.activity.dishList.get(this.position).get("isAd"))) {
                // The ad click is dropped when no native ad is loaded or the row view is missing.
                if (this.adapter.activity.nativeAd != null && this.itemView != null) {
                    GdtAdTools.newInstance().onAdClick(this.adapter.activity.nativeAd, this.itemView);
                }
            } else {
                XHClick.mapStat(this.adapter.activity, this.adapter.activity.statEventId, "浏览内容点击", "");
                Intent intent = new Intent(this.adapter.activity, DishDetail.class);
                intent.putExtra("code", this.adapter.activity.dishList.get(this.position).get("dishCode"));
                this.adapter.activity.startActivityForResult(intent, UserHistory.REQUEST_DISH_FAV);
            }
        }
    }
}
