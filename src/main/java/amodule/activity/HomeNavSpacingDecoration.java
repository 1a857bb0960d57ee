/*
 * Sets the spacing around cells in the two-column home navigation grid. Recipe cells and
 * full-width ad cells are told apart by their view holder. Each holder's own inner padding is
 * subtracted so the visible gaps match the target dimensions. Cells in the last row get extra
 * bottom space.
 */
package amodule.activity;

import acore.tools.Tools;

import amodule.holder.BaseHolder;
import amodule.holder.HomeAdHolder;
import amodule.holder.HomeSecondListHolder;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xiao.chu.R;

class HomeNavSpacingDecoration extends RecyclerView.ItemDecoration {

    final HomeHorizontalNavActivity activity;
    final GridLayoutManager.SpanSizeLookup spanSizeLookup;

    final int edgeSpacing;
    final int topSpacing;
    final int innerSpacing;

    HomeNavSpacingDecoration(HomeHorizontalNavActivity activity,
                             GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.activity = activity;
        this.spanSizeLookup = spanSizeLookup;
        edgeSpacing = Tools.getDimen(activity, R.dimen.dp_20);
        // The top gap uses the same dimension as the outer edges.
        topSpacing = edgeSpacing;
        innerSpacing = Tools.getDimen(activity, R.dimen.dp_9);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every child of this list is assumed to be a BaseHolder. Other holder types fall through
        // both branches and get no offsets.
        BaseHolder baseHolder = (BaseHolder) activity.containerRecyclerView.getChildViewHolder(view);
        int position = parent.getChildAdapterPosition(view);
        // The span index is taken against 2 spans. A full-width item therefore reports index 0.
        int spanIndex = spanSizeLookup.getSpanIndex(position, 2);
        int itemCount = activity.listAdapter.getItemCount();
        int lastItemSpanIndex = spanSizeLookup.getSpanIndex(itemCount - 1, 2);
        // If the last item sits in the right column, the item before it shares the last row. With
        // 10 items and the last in span 1, positions 8 and 9 are both bottom. If the last item is
        // in span 0, only position 9 is.
        boolean isBottomPosition = itemCount - 1 == position
                || lastItemSpanIndex != 0 && itemCount - 2 == position;

        if (baseHolder instanceof HomeSecondListHolder) {
            HomeSecondListHolder secondListHolder = (HomeSecondListHolder) baseHolder;
            int paddingLeftInner = secondListHolder.getPaddingLeftInner();
            int paddingRightInner = secondListHolder.getPaddingRightInner();
            int paddingTopInner = secondListHolder.getPaddingTopInner();

            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;

            // Only span indexes 0 and 1 occur with two spans. Any other value leaves all offsets
            // at zero.
            switch (spanIndex) {
                case 0:
                    // Left column: full edge gap on the outside and half the inner gap on the
                    // right. Together with the right column's half, this makes one full inner gap
                    // between the cells.
                    left = edgeSpacing - paddingLeftInner;
                    top = topSpacing - paddingTopInner;
                    right = innerSpacing / 2 - paddingRightInner;
                    if (isBottomPosition) {
                        bottom = Tools.getDimen(activity, R.dimen.dp_25);
                    }
                    break;
                case 1:
                    // Right column: half the inner gap on the left and the full edge gap on the
                    // outside.
                    left = innerSpacing / 2 - paddingLeftInner;
                    top = topSpacing - paddingTopInner;
                    right = edgeSpacing - paddingRightInner;
                    if (isBottomPosition) {
                        bottom = Tools.getDimen(activity, R.dimen.dp_25);
                    }
                    break;
            }
            outRect.set(left, top, right, bottom);
        } else if (baseHolder instanceof HomeAdHolder) {
            HomeAdHolder adHolder = (HomeAdHolder) baseHolder;

            int paddingLeftInner = adHolder.getPaddingLeftInner();
            int paddingRightInner = adHolder.getPaddingRightInner();
            int paddingTopInner = adHolder.getPaddingTopInner();

            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;

            // Ads span the whole row, so both sides get the edge gap.
            left = edgeSpacing - paddingLeftInner;
            top = topSpacing - paddingTopInner;
            right = edgeSpacing - paddingRightInner;
            if (isBottomPosition) {
                bottom = Tools.getDimen(activity, R.dimen.dp_25);
            }
            outRect.set(left, top, right, bottom);
        }
    }
}
