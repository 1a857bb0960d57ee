/*
 * Handles the outcome of the count check run by FavSyncResultCallback. Reported data shows
 * MainMore's sync tip, and no data starts a favorites sync instead.
 */
package amodule.activity.main;

import amodule.activity.UserFav;

class FavResultDataCallback implements UserFav.OnHasDataCallback {
    final FavSyncResultCallback parent;

    FavResultDataCallback(FavSyncResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void hasData() {
        parent.mainMore.showFavSyncTip();
    }

    @Override
    public void noData() {
        parent.mainMore.syncFavorites();
    }
}
