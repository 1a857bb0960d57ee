/*
 * Logs a click on the hot ranking entry under the header's statId and opens the HotDish screen.
 */
package amodule.view;

import amodule.activity.HotDish;

import android.content.Intent;
import android.view.View;

import third.umeng.XHClick;

/**
 * 热门菜谱点击监听器
 */
class HomeHotDishClickListener implements View.OnClickListener {

    final HomeHeaderViewManager manager;

    HomeHotDishClickListener(HomeHeaderViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // The detail label is empty; only the event name identifies this entry.
        XHClick.mapStat(manager.activity, manager.statId, "热门排行榜", "");
        manager.activity.startActivity(new Intent(manager.activity, HotDish.class));
    }
}
