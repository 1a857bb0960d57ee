/*
 * After a successful result, shows MainMore's loading state, waits 3000 ms on the main looper,
 * then reads the favorites sync status. Status "3" shows the sync success tip, and any other
 * status re-checks the collection count through FavResultDataCallback. The Boolean result is not
 * read, and failure does nothing.
 */
package amodule.activity.main;

import acore.interfaces.OnResultCallback;

import amodule.activity.UserFav;
import amodule.tools.FavHelper;

import android.os.Handler;
import android.os.Looper;

class FavSyncResultCallback implements OnResultCallback<Boolean> {
    final MainMore mainMore;

    FavSyncResultCallback(MainMore mainMore) {
        this.mainMore = mainMore;
    }

    @Override
    public void onSuccess(Boolean keyResult) {
        mainMore.showLoading();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            FavHelper.instance().loadSyncStatus(status -> {
                mainMore.dismissProgressDialog();
                if("3".equals(status)){
                    UserFav.showSyncSuccessTip(mainMore,null);
                }else{
                    UserFav.checkUserCollectionCount(new FavResultDataCallback(this));
                }
            });
            // This runs right after the status request is made, so the dialog is dismissed whether
            // or not the status callback has run yet; the callback dismisses it again.
            mainMore.dismissProgressDialog();
        },3000);
    }

    @Override
    public void onFailed() {

    }
}
