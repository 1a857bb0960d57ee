/*
 * Shows the activity's close button only while the sub-classify grid is scrolled fully to the top,
 * meaning its first completely visible position is 0. Any other position, including -1 when no
 * item is fully visible, hides it.
 */
package amodule.activity.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xiao.chu.R;

class ClassifyScrollListener extends RecyclerView.OnScrollListener {
    final MainPerfectClassify classify;
    final GridLayoutManager layoutManager;

    ClassifyScrollListener(MainPerfectClassify classify, GridLayoutManager layoutManager) {
        this.classify = classify;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        classify.findViewById(R.id.close).setVisibility(layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ? View.VISIBLE : View.GONE);
    }
}
