/*
 * Forwards each click to loadMore on the WeekDish given at construction, and keeps no state of its
 * own.
 */
package amodule.activity;

import android.view.View;

/**
 * 加载更多：加载下一页
 */
class WeekDishLoadMoreClickListener implements View.OnClickListener {
    final WeekDish dish;

    WeekDishLoadMoreClickListener(WeekDish dish) {
        this.dish = dish;
    }

    @Override
    public void onClick(View v) {
        dish.loadMore();
    }
}
