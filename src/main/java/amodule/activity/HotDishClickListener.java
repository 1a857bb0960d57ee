/*
 * Click listener that makes the owning HotDish run loadPage on each tap.
 */
package amodule.activity;

import android.view.View;

class HotDishClickListener implements View.OnClickListener {
    final HotDish dish;
    HotDishClickListener(HotDish dish) {
        this.dish = dish;
    }

    @Override
    public void onClick(View v) {
        dish.loadPage();
    }
}
