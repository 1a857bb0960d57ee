/*
 * Chooses the favourites source after UserFav checks for local favourites. With local data and a
 * login, the sync status decides; without a login, the login-sync dialog is shown. With no local
 * data, a logged-in user's collection count decides, otherwise message 3 with arg1 300 shows the
 * login prompt.
 */
package amodule.activity;

import acore.Logic.LoginHelper;

import amodule.tools.FavHelper;

import android.os.Message;

/**
 * 收藏列表：数据回调
 */
class UserFavDataCallback implements UserFav.OnHasDataCallback {
    final UserFav fav;
    UserFavDataCallback(UserFav fav) {
        this.fav = fav;
    }

    @Override
    public void hasData() {
        fav.hasLocalFav = true;
        if (LoginHelper.isLogin()) {
            FavHelper.instance().loadSyncStatus(syncStatus -> {
                // Statuses 3 and -2 go to the user list, -1 checks the user's data count first,
                // and anything else uses the device list.
                if ("3".equals(syncStatus) || "-2".equals(syncStatus)) {
                    fav.switchToUser();
                } else if ("-1".equals(syncStatus)) {
                    UserFav.checkUserDataCount(new UserFavSyncCallback(this));
                } else {
                    fav.switchToDevice();
                }
            });
        } else {
            fav.showLoginSyncDialog(fav);
        }
    }

    @Override
    public void noData() {
        fav.hasLocalFav = false;
        if (LoginHelper.isLogin()) {
            UserFav.checkUserCollectionCount(new UserFavCollectionCallback(this));
        } else {
            Message message = fav.handler.obtainMessage(3, 300, 0);
            fav.handler.sendMessage(message);
        }
    }
}
