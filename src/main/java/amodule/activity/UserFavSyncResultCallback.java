/*
 * After a sync request succeeds, shows a progress dialog and waits 3 seconds, then checks the sync
 * status again. Status 3 shows a success tip and switches to the user list. Any other status
 * checks the collection count again through UserFavRetryCallback, and a failure does nothing.
 */
package amodule.activity;

import acore.interfaces.OnResultCallback;

import amodule.tools.FavHelper;

/**
 * 收藏列表：同步结果回调
 */
class UserFavSyncResultCallback implements OnResultCallback<Boolean> {
    final UserFav fav;
    UserFavSyncResultCallback(UserFav fav) {
        this.fav = fav;
    }

    @Override
    public void onSuccess(Boolean data) {
        fav.showProgressDialog();
        fav.handler.postDelayed(() -> {
            FavHelper.instance().loadSyncStatus(syncStatus -> {
                fav.dismissProgressDialog();
                if ("3".equals(syncStatus)) {
                    UserFav.showSyncSuccessTip(fav, () -> fav.switchToUser());
                } else {
                    UserFav.checkUserCollectionCount(new UserFavRetryCallback(this));
                }
            });
            fav.dismissProgressDialog();
        }, 3000);
    }

    @Override
    public void onFailed() {

    }
}
