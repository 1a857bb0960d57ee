/*
 * Reacts to DishDetail's user-info check after a favorites sync: when the user has collections it
 * shows the favorites tip, otherwise it runs syncFavorites again through the parent's detail.
 */
package amodule.activity;

class DishDetailSyncRetryCallback implements DishDetail.OnHasDataCallback {
    final FavSyncCallback parent;

    DishDetailSyncRetryCallback(FavSyncCallback callback) {
        this.parent = callback;
    }

    @Override
    public void hasData() {
        this.parent.detail.showFavTip();
    }

    @Override
    public void noData() {
        this.parent.detail.syncFavorites();
    }
}
