/*
 * Used after a sync whose status is not 3: existing user data reopens the sync dialog, and none
 * runs syncFavorites again.
 */
package amodule.activity;

class UserFavRetryCallback implements UserFav.OnHasDataCallback {
    final UserFavSyncResultCallback owner;
    UserFavRetryCallback(UserFavSyncResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void hasData() {
        owner.fav.showSyncDialog();
    }

    @Override
    public void noData() {
        owner.fav.syncFavorites();
    }
}
