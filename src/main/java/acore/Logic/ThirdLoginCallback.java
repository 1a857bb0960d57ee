/*
 * Handles a third-party login reply. On a code of 50 or above, it saves the "headPortraitImage"
 * from the supplied user info as the last WeChat login and clears the remembered phone. It then
 * stores the first parsed user map, makes it the current user, broadcasts
 * "USER_LOGIN"/"third_register" and reports success. Lower codes only report failure.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;

import android.content.Context;

import com.sysaro.observer.ObserverManager;

import java.util.LinkedHashMap;
import java.util.Map;

// Handles the third-party registration response
final class ThirdLoginCallback extends LoginHelper.LoginInternetCallback {
   final LinkedHashMap userInfo;
    final OnResultCallback callback;

    ThirdLoginCallback(final Context context, final LinkedHashMap userInfo, final OnResultCallback callback) {
        super(context);
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            final Map parseUser = LoginHelper.parseFirstMap(obj);
            // A non-String value under that key would throw ClassCastException; a missing key
            // passes null.
            LoginHelper.saveLastWechatLogin((String)userInfo.get("headPortraitImage"));
            LoginHelper.clearLastPhone();
            LoginHelper.saveMapToPrefs(XHApplication.in(), parseUser);
            LoginHelper.currentUser = LoginHelper.mapToUser(parseUser);
            ObserverManager.notify("USER_LOGIN", "third_register", LoginHelper.currentUser);
            if (callback != null) {
                callback.onSuccess(LoginHelper.currentUser);
            }
        } else if (callback != null) {
            callback.onFailed();
        }
    }
}
