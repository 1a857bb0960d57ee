/*
 * Handles a registration reply. A code of 50 or above saves the first parsed user map to
 * preferences, makes it the current user, reports success, remembers the phone, clears the last
 * WeChat login and broadcasts "USER_LOGIN" tagged "register". Lower codes broadcast a null user
 * and report failure.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;

import android.content.Context;

import com.sysaro.observer.ObserverManager;

import java.util.Map;

// Handles the registration response
final class AccountRegisterCallback extends LoginHelper.LoginInternetCallback
{
    final OnResultCallback callback;
    final String phone;

    AccountRegisterCallback(final Context context, final OnResultCallback callback, final String phone) {
        super(context);
        this.callback = callback;
        this.phone = phone;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            final Map parseUser = LoginHelper.parseFirstMap(obj);
            LoginHelper.saveMapToPrefs(XHApplication.in(), parseUser);
            // The current user is assigned before onSuccess and the broadcast, and both of them
            // receive this same object.
            LoginHelper.currentUser = LoginHelper.mapToUser(parseUser);
            if (callback != null) {
                callback.onSuccess(LoginHelper.currentUser);
            }
            LoginHelper.rememberPhone(phone);
            LoginHelper.clearLastWechat();
            ObserverManager.notify("USER_LOGIN", "register", LoginHelper.currentUser);
        } else {
            // A failure still notifies "USER_LOGIN" listeners, passing null in place of a user.
            ObserverManager.notify("USER_LOGIN", "register", null);
            if (callback != null) {
                callback.onFailed();
            }
        }
    }
}
