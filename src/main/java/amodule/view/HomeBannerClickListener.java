/*
 * Handles a tap on one of the meal banners: it logs a statistic labelled by banner index and opens
 * TimeDish with that index.
 */
package amodule.view;

import amodule.activity.TimeDish;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import third.umeng.XHClick;

/**
 * 轮播页面点击监听器
 */
class HomeBannerClickListener implements View.OnClickListener {
    final HomeHeaderViewManager manager;
    final int index;

    HomeBannerClickListener(HomeHeaderViewManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Log.i("devlog", "setOnClickListener");
        String type = "";
        // Indexes 0, 1 and 2 map to the breakfast, lunch and dinner labels; any other index logs
        // an empty label but still opens the page.
        switch (index) {
            case 0:
                type = "早餐banner点击量";
                break;
            case 1:
                type = "午餐banner点击量";
                break;
            case 2:
                type = "晚餐banner点击量";
                break;
        }
        XHClick.mapStat(manager.activity, manager.statId, "三餐推荐", type);

        Intent intent = new Intent(manager.activity, TimeDish.class);
        intent.putExtra("index", index);
        manager.activity.startActivity(intent);
    }
}
