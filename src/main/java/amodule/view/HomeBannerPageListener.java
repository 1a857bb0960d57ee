/*
 * Keeps the header's selected banner and its indicator in step with the pager by reducing each
 * selected page to an index into pageViews.
 */
package amodule.view;

import android.support.v4.view.ViewPager;

/**
 * 轮播页面切换监听器
 */
class HomeBannerPageListener implements ViewPager.OnPageChangeListener {

    private int currentPosition;
    final HomeHeaderViewManager manager;

    HomeBannerPageListener(HomeHeaderViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo lets page positions run past the view count: with 3 views, position 7 gives
        // 1. pageViews must be non-empty.
        currentPosition = position % manager.pageViews.size();
        manager.selectedIndex = currentPosition;
        manager.selectIndicator(currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
