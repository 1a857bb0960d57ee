/*
 * Preloads the next page of the home navigation grid as the user scrolls near its end. It uses the
 * activity's hasMore flag as a one-shot gate.
 */
package amodule.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class HomeNavScrollListener extends RecyclerView.OnScrollListener {

    final HomeHorizontalNavActivity activity;
    final GridLayoutManager layoutManager;
    final int preloadThreshold;

    HomeNavScrollListener(HomeHorizontalNavActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.preloadThreshold = 5;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 预加载
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        int visibleThreshold = preloadThreshold + 1;

        // Loading starts once the last visible position is within threshold plus one of the end.
        // With 20 items and a threshold of 5, it fires when position 14 or later is visible.
        if (adapter != null && adapter.getItemCount() - visibleThreshold <= lastVisibleItemPosition && activity.hasMore) {
            // The flag is cleared before reloading, so later scroll events don't start further
            // loads until the activity sets hasMore again.
            activity.hasMore = false;
            activity.reloadCurrent();
        }
    }
}
