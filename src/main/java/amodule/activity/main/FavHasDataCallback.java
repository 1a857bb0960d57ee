/*
 * When the first data check reports data, reads the favorites sync status and, only for status
 * "-1", checks the user's collection count, handing the outcome to FavDataCallback. A no-data
 * report does nothing.
 */
package amodule.activity.main;

import amodule.activity.UserFav;
import amodule.tools.FavHelper;

class FavHasDataCallback implements UserFav.OnHasDataCallback {
    final MainMore mainMore;

    FavHasDataCallback(MainMore mainMore) {
        this.mainMore = mainMore;
    }

    @Override
    public void hasData() {
        FavHelper.instance().loadSyncStatus(status -> {
            if("-1".equals(status)){
                UserFav.checkUserCollectionCount(new FavDataCallback(this));
            }
        });
    }

    @Override
    public void noData() {

    }
}
