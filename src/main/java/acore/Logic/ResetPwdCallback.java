/*
 * Completes a password reset: on success the map parseFirstMap takes from the response becomes
 * both the saved and the current user, and USER_LOGIN observers are notified in either case.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;

import android.content.Context;

import com.sysaro.observer.ObserverManager;

import java.util.Map;

// Handles the password reset response, which logs the user in
final class ResetPwdCallback extends LoginHelper.LoginInternetCallback {
    final OnResultCallback callback;
    final String phone;

    ResetPwdCallback(final Context context, final OnResultCallback callback, final String phone) {
        super(context);
        this.callback = callback;
        this.phone = phone;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        // Codes of 50 and above count as success, the same threshold the other response handlers
        // here use.
        if (code >= 50) {
            final Map parseUser = LoginHelper.parseFirstMap(obj);
            LoginHelper.saveMapToPrefs(XHApplication.in(), parseUser);
            LoginHelper.currentUser = LoginHelper.mapToUser(parseUser);
            if (callback != null) {
                // The caller's callback runs before rememberPhone, clearLastWechat and the
                // USER_LOGIN notify, so it already sees currentUser set.
                callback.onSuccess(LoginHelper.currentUser);
            }
            LoginHelper.rememberPhone(phone);
            LoginHelper.clearLastWechat();
            ObserverManager.notify("USER_LOGIN", "resetPwd", LoginHelper.currentUser);
        } else {
            // Observers get a null user before the callback's onFailed runs.
            ObserverManager.notify("USER_LOGIN", "resetPwd", null);
            if (callback != null) {
                callback.onFailed();
            }
        }
    }
}
