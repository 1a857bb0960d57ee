package amodule.activity;

import amodule.view.TimeView;

import android.support.v4.view.ViewPager;
import android.util.Log;

import java.util.ArrayList;

/**
 * 页面切换时刷新并加载当前页数据
 */
class TimeDishPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Raw list. Every element is cast to TimeView.
     */
    final ArrayList timeViews;
    final TimeDish dish;
    TimeDishPageListener(TimeDish dish, ArrayList timeViews) {
        this.dish = dish;
        this.timeViews = timeViews;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {

        // Refreshes the pager before the newly selected page loads its data.
        this.dish.pagerAdapter.notifyDataSetChanged();

        Log.i("applog", "position:::" + position);
        // Positions beyond the list are ignored, so there is no cast or index error.
        if (timeViews.size() > position) {
            ((TimeView) timeViews.get(position)).initData();
        }

    }

}
