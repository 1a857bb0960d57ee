/*
 * Handles a third-party registration reply. A code of 50 or above stores the first parsed user
 * map, makes it the current user, broadcasts "USER_LOGIN" tagged "third_register" and then reports
 * success. Lower codes only report failure, with no broadcast.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;

import android.content.Context;

import com.sysaro.observer.ObserverManager;

import java.util.Map;

// Handles the registration response
final class RegisterCallback extends LoginHelper.LoginInternetCallback
{
    final OnResultCallback callback;

    RegisterCallback(final Context context,final OnResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            final Map parseUser = LoginHelper.parseFirstMap(obj);
            LoginHelper.saveMapToPrefs(XHApplication.in(), parseUser);
            LoginHelper.currentUser = LoginHelper.mapToUser(parseUser);
            // Here the broadcast comes before onSuccess, the reverse of the phone-based login
            // callbacks.
            ObserverManager.notify("USER_LOGIN", "third_register", LoginHelper.currentUser);
            if (callback != null) {
                callback.onSuccess(LoginHelper.currentUser);
            }
        } else if (callback != null) {
            callback.onFailed();
        }
    }
}
