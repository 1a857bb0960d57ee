/*
 * Keeps the indicator's position within its container proportional to gridNavRecycler's horizontal
 * scroll. The scroll values are read from that list rather than from the recyclerView argument.
 */
package amodule.view;

import android.support.v7.widget.RecyclerView;

/**
 * 根据横向滑动的进度移动指示条
 */
class ScrollIndicatorListener extends RecyclerView.OnScrollListener {

    final HomeTopView topView;

    ScrollIndicatorListener(HomeTopView topView) {
        this.topView = topView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        do {
            int totalRange = topView.gridNavRecycler.computeHorizontalScrollRange();
            int horizontalExtent = topView.gridNavRecycler.computeHorizontalScrollExtent();
            int horizontalOffset = topView.gridNavRecycler.computeHorizontalScrollOffset();
            int parentWidth = topView.indicatorContainer.getWidth();
            int selfWidth = topView.indicator.getWidth();
            // Content that fits the viewport leaves nothing to scroll, and the indicator stays.
            if (totalRange <= horizontalExtent) {
                break;
            }

            // With a range of 2000, an extent of 1000 and an offset of 250, the fraction is 0.25.
            // A 100 px container and a 40 px indicator then put it at x = 15. The guard above
            // keeps the divisor positive.
            float percentScrolled = 1.0f * horizontalOffset / (totalRange - horizontalExtent);
            topView.indicator.setX((parentWidth - selfWidth) * percentScrolled);

        } while (false);
    }
}
