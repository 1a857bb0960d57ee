/*
 * Second step of the login sync chain. When the account already has data, the tip dialog appears
 * first; otherwise, favourites sync right away.
 */
package amodule.activity;

class DishDetailDataCallback implements DishDetail.OnHasDataCallback {

    final DishDetailUserFavCallback detailHolder;

    DishDetailDataCallback(DishDetailUserFavCallback detailHolder) {
        this.detailHolder = detailHolder;
    }

    @Override
    public void hasData() {
        detailHolder.detail.showFavTip();
    }

    @Override
    public void noData() {
        detailHolder.detail.syncFavorites();
    }
}
