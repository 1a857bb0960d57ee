/*
 * Logs a click on the weekly popular dishes entry under the header's statId and opens the WeekDish
 * screen.
 */
package amodule.view;

import amodule.activity.WeekDish;

import android.content.Intent;
import android.view.View;

import third.umeng.XHClick;

/**
 * 周菜谱项点击监听器
 */
class HomeWeekDishClickListener implements View.OnClickListener {

    final HomeHeaderViewManager manager;

    HomeWeekDishClickListener(HomeHeaderViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // As with the hot-dish entry, the detail label is left empty.
        XHClick.mapStat(manager.activity, manager.statId, "本周流行菜谱", "");
        manager.activity.startActivity(new Intent(manager.activity, WeekDish.class));
    }
}
