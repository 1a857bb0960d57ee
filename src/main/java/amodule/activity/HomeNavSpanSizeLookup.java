package amodule.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 * Ads (type 2) take a full row of the two-column grid; list items take one column.
 */
class HomeNavSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeHorizontalNavActivity activity;

    HomeNavSpanSizeLookup(HomeHorizontalNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.listAdapter.getItemViewType(position) == 2 ? 2 : 1;
    }
}
