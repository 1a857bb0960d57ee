/*
 * Once ads finish loading, replaces CaiDanDish's dishes with the ad control's merged ad and dish
 * list, then refreshes the adapter.
 */
package amodule.activity;

import amodule.tools.ListAdControl;

class DishAdLoadCallback implements ListAdControl.AdLoadCallBack {
    final CaiDanDish activity;

    DishAdLoadCallback(CaiDanDish caiDanDish) {
        this.activity = caiDanDish;
    }

    public void loadSucess() {
        this.activity.dishes = this.activity.adControl.getAdvertAndDishData(this.activity.dishes, false);
        this.activity.adapter.notifyDataSetChanged();
    }
}
