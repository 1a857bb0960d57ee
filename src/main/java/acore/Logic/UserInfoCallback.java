/*
 * Forwards a user-data response to its callback: the parsed first map on success (code 50 or
 * more), onFailed otherwise.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;

import android.content.Context;

// Handles the user data response
final class UserInfoCallback extends LoginHelper.LoginInternetCallback {
    final OnResultCallback callback;

    UserInfoCallback(final Context context, final OnResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            // callback is used without a null check here, so one must always be supplied.
            callback.onSuccess(LoginHelper.parseFirstMap(obj));
        } else {
            callback.onFailed();
        }
    }
}
