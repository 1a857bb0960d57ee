/*
 * After a favorites sync succeeds, waits three seconds on the main thread, then asks FavHelper for
 * the sync status. Status "3" shows the success tip; any other status checks user info through
 * DishDetailSyncRetryCallback. A failed sync does nothing.
 */
package amodule.activity;

import acore.interfaces.OnResultCallback;

import amodule.tools.FavHelper;

import android.os.Handler;
import android.os.Looper;

class FavSyncCallback implements OnResultCallback<Boolean> {
    final DishDetail detail;

    FavSyncCallback(DishDetail dishDetail) {
        this.detail = dishDetail;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Boolean data) {
        this.detail.showProgress();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            FavHelper.instance().loadSyncStatus(syncStatus -> {
                this.detail.dismissProgress();
                if ("3".equals(syncStatus)) {
                    DishDetail.showSyncSuccessTip(this.detail, null);
                } else
                    this.detail.requestUserInfo(new DishDetailSyncRetryCallback(this));
            });
            // This dismiss runs as soon as loadSyncStatus returns, not when its result arrives;
            // the result handler above dismisses again.
            detail.dismissProgress();
        }, 3000);
    }
}
