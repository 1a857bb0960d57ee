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
     * One TimeView per page, in page order.
     */
    final ArrayList<TimeView> timeViews;
    final TimeDish dish;
    TimeDishPageListener(TimeDish dish, ArrayList<TimeView> timeViews) {
        this.dish = dish;
        this.timeViews = timeViews;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Refreshes the pager before the newly selected page loads its data.
        this.dish.pagerAdapter.notifyDataSetChanged();

        Log.i("applog", "position:::" + position);
        // Positions beyond the list are ignored, so there is no index error.
        if (timeViews.size() > position) {
            timeViews.get(position).initData();
        }

    }

}
