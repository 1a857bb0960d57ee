/*
 * Gives only the first and last tabs an outer horizontal inset.
 */
package amodule.activity;

import acore.tools.Tools;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xiao.chu.R;

/**
 * Spacing for the tab strip: dp_20 before the first tab and after the last.
 */
class HomeNavItemDecoration extends RecyclerView.ItemDecoration {

    final HomeHorizontalNavActivity activity;

    HomeNavItemDecoration(HomeHorizontalNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position, such as one being removed, gets -1 and no inset.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int space = Tools.getDimen(activity, R.dimen.dp_20);
        // With 5 items position 0 gets the left inset and position 4 the right; a single item gets
        // both.
        outRect.set(position == 0 ? space : 0, 0, position == itemCount - 1 ? space : 0, 0);
    }
}
