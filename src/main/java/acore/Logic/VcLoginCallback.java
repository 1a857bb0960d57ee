/*
 * Handles a verification-code login reply. A code of 50 or above saves the first parsed user map
 * to preferences, makes it the current user, reports success, remembers the phone, clears the last
 * WeChat login and broadcasts "USER_LOGIN" tagged "vc". Lower codes broadcast a null user and
 * report failure.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;

import android.content.Context;

import com.sysaro.observer.ObserverManager;

import java.util.Map;

// Handles the verification code login response
final class VcLoginCallback extends LoginHelper.LoginInternetCallback {
    final OnResultCallback callback;
    final String phone;

    VcLoginCallback(final Context context, final OnResultCallback callback, final String phone) {
        super(context);
        this.callback = callback;
        this.phone = phone;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            final Map parseUser = LoginHelper.parseFirstMap(obj);
            LoginHelper.saveMapToPrefs(XHApplication.in(), parseUser);
            LoginHelper.currentUser = LoginHelper.mapToUser(parseUser);
            if (callback != null) {
                callback.onSuccess(LoginHelper.currentUser);
            }
            // The phone is remembered and the WeChat record cleared only after onSuccess has
            // already run.
            LoginHelper.rememberPhone(phone);
            LoginHelper.clearLastWechat();
            ObserverManager.notify("USER_LOGIN", "vc", LoginHelper.currentUser);
        } else {
            ObserverManager.notify("USER_LOGIN", "vc", null);
            if (callback != null) {
                callback.onFailed();
            }
        }
    }
}
