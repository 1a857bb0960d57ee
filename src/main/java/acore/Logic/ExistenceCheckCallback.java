/*
 * Turns an existence-check reply into a boolean. With a code of 50 or above, the "existence" value
 * in the first parsed map decides the answer: "1" means true and anything else means false.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;

import android.content.Context;

import java.util.Map;

import plug.basic.InternetCallback;

// Handles the existence check response
final class ExistenceCheckCallback extends InternetCallback {
   final OnResultCallback callback;

    ExistenceCheckCallback(final Context context, final OnResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void loaded(final int code, final String info, final Object obj) {
        if (code >= 50) {
            final Map resultMap = LoginHelper.parseFirstMap(obj);
            if (callback != null) {
                // An empty map counts as failure even with a success code, rather than as "does
                // not exist".
                if (!resultMap.isEmpty()) {
                    // Calling equals on the literal makes a missing key give false instead of
                    // throwing.
                    final boolean exists = "1".equals(resultMap.get("existence"));
                    callback.onSuccess(exists);
                } else {
                    callback.onFailed();
                }
            }
        } else {
            if (callback != null) {
                callback.onFailed();
            }
        }
    }
}
