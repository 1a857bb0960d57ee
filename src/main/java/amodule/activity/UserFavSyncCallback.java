/*
 * Used for sync status -1: if the user already has data, UserFav shows the sync dialog, otherwise
 * it syncs the favourites directly.
 */
package amodule.activity;

/**
 * 收藏列表：同步回调
 */
class UserFavSyncCallback implements UserFav.OnHasDataCallback {
    final UserFavDataCallback sync;
    UserFavSyncCallback(UserFavDataCallback sync) {
        this.sync = sync;
    }

    @Override
    public void hasData() {
        sync.fav.showSyncDialog();
    }

    @Override
    public void noData() {
        sync.fav.syncFavorites();
    }
}
