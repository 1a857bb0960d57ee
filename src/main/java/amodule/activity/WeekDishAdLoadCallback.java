/*
 * When WeekDish's ads finish loading, replaces its dish list with the mixed list from
 * getAdvertAndDishData and refreshes the adapter so the new rows appear.
 */
package amodule.activity;

import amodule.tools.ListAdControl;

class WeekDishAdLoadCallback implements ListAdControl.AdLoadCallBack {
    final WeekDish dish;

    WeekDishAdLoadCallback(WeekDish weekDish) {
        this.dish = weekDish;
    }

    @Override
    public void loadSucess() {
        this.dish.dishList = this.dish.adControl.getAdvertAndDishData(this.dish.dishList, false);
        this.dish.adapter.notifyDataSetChanged();
    }
}
