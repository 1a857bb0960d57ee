/*
 * Handles a reply that binds the given phone number to the logged-in user. On a code of 50 or
 * above, it writes "tel" into the user through updateUserFields, then reports and broadcasts the
 * current user under "USER_LOGIN"/"register". Otherwise it broadcasts null and reports failure.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;

import android.content.Context;

import com.sysaro.observer.ObserverManager;

import java.util.HashMap;
import java.util.Map;

final class PhoneRegisterCallback extends LoginHelper.LoginInternetCallback {
    final String tel;
    final OnResultCallback callback;

    PhoneRegisterCallback(final Context context, final String tel, final OnResultCallback callback) {
        super(context);
        this.tel = tel;
        this.callback = callback;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            // The reply body is not parsed here; only the "tel" field changes, and it takes the
            // value passed to the constructor.
            final Map params = new HashMap();
            params.put("tel", tel);
            LoginHelper.updateUserFields(params);
            if (callback != null) {
                callback.onSuccess(LoginHelper.currentUser);
            }
            ObserverManager.notify("USER_LOGIN", "register", LoginHelper.currentUser);
        } else {
            ObserverManager.notify("USER_LOGIN", "register", null);
            if (callback != null) {
                callback.onFailed();
            }
        }
    }
}
