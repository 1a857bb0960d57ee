/*
 * Shows DishDetail's quick layout only once the list has scrolled past its first row:
 * firstVisibleItem 0 hides it with GONE, and 1 or more shows it. Changes of scroll state are
 * ignored.
 */
package amodule.activity;

import android.view.View;
import android.widget.AbsListView;

import com.xiao.chu.R;

class DishScrollListener implements AbsListView.OnScrollListener {
    final DishDetail detail;

    DishScrollListener(DishDetail dishDetail) {
        this.detail = dishDetail;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.detail.findViewById(R.id.a_dish_detail_quiklayout).setVisibility(
                firstVisibleItem >= 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
