/*
 * First step of the login sync chain. Only when the device has data and the sync status is "-1"
 * does it go on to the account check. noData ends the chain.
 */
package amodule.activity;

import amodule.tools.FavHelper;

class DishDetailUserFavCallback implements UserFav.OnHasDataCallback {

    final DishDetail detail;

    DishDetailUserFavCallback(DishDetail detail) {
        this.detail = detail;
    }

    @Override
    public void hasData() {
        FavHelper.instance().loadSyncStatus(status -> {
            if ("-1".equals(status)) {
                detail.requestUserInfo(new DishDetailDataCallback(this));
            }
        });
    }

    @Override
    public void noData() {
    }
}
