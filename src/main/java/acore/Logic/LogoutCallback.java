/*
 * On a logout reply with a code of 50 or above, it clears the in-memory user, deletes the
 * "UserInfo" shared data, resets FavHelper.syncPrompted, reports success with true and broadcasts
 * "USER_LOGOUT". Lower codes only report failure, and only when a callback exists.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;

import amodule.tools.FavHelper;

import android.content.Context;

import com.sysaro.observer.ObserverManager;

import xh.basic.tool.UtilFile;

// Handles the logout response
final class LogoutCallback extends LoginHelper.LoginInternetCallback {
   final OnResultCallback callback;

    LogoutCallback(final Context context, final OnResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            LoginHelper.currentUser = null;
            UtilFile.delShared(XHApplication.in(),"UserInfo", "");
            FavHelper.syncPrompted = false;
            if (callback != null) {
                callback.onSuccess(true);
            }
            ObserverManager.notify("USER_LOGOUT", null, null);
        } else if (callback != null) {
            // A failed logout leaves the current user and the stored data untouched and sends no
            // broadcast.
            callback.onFailed();
        }
    }
}
