/*
 * When hot-dish ads finish loading, rebuilds the activity's dish list with the ads merged in and
 * refreshes the adapter.
 */
package amodule.activity;

import amodule.tools.ListAdControl;

class HotDishAdLoadCallback implements ListAdControl.AdLoadCallBack {

    final HotDish dish;

    HotDishAdLoadCallback(HotDish dish) {
        this.dish = dish;
    }

    @Override
    public void loadSucess() {
        dish.dishList = dish.adControl.getAdvertAndDishData(dish.dishList, false);
        dish.adapter.notifyDataSetChanged();
    }
}
