/*
 * Final step of FavHasDataCallback's chain: when the collection count check reports data, MainMore
 * shows the sync tip; otherwise it syncs favorites directly.
 */
package amodule.activity.main;

import amodule.activity.UserFav;

class FavDataCallback implements UserFav.OnHasDataCallback {
    final FavHasDataCallback parent;

    FavDataCallback(FavHasDataCallback parent) {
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
