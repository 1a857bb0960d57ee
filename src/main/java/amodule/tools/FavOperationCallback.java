/*
 * Adapts a favourite-operation response to OnResultCallback. A flag of 50 or more reports true and
 * anything lower reports failure; the callback may be null, and the response message is ignored.
 */
package amodule.tools;

import acore.interfaces.OnResultCallback;

import android.content.Context;

import plug.basic.InternetCallback;

class FavOperationCallback extends InternetCallback {
    final FavHelper helper;

    final OnResultCallback callback;

    FavOperationCallback(FavHelper helper, Context context,  OnResultCallback callback) {
        super(context);
        this.helper =helper;
        this.callback = callback;
    }

    @Override
    public void loaded(int flag, String url, Object msg) {
        if (flag >= 50) {
            if (callback != null)
                callback.onSuccess(true);
        } else {
            if (callback != null)
                callback.onFailed();
        }
    }
}
