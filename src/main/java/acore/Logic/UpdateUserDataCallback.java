package acore.Logic;

import acore.interfaces.OnResultCallback;

import android.content.Context;

import java.util.LinkedHashMap;

// Handles the user data update response
final class UpdateUserDataCallback extends LoginHelper.LoginInternetCallback {
    final LinkedHashMap params;
    final OnResultCallback callback;

    UpdateUserDataCallback(final Context context, final LinkedHashMap params, final OnResultCallback callback) {
        super(context);
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            // The sent fields are stored locally; the callback gets the server's values.
            LoginHelper.updateUserFields(params);
            if (callback != null) {
                callback.onSuccess(LoginHelper.parseFirstMap(obj));
            }
        } else if (callback != null) {
            callback.onFailed();
        }
    }
}
