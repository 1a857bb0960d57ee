/*
 * Reports a favourite merge result as true when the flag is at least 50 and as failure otherwise.
 * In both cases it asks the helper to reload the sync status with no listener.
 */
package amodule.tools;

import acore.interfaces.OnResultCallback;

import android.content.Context;

import plug.basic.InternetCallback;

class SyncFavCallback extends InternetCallback {
    final FavHelper helper;

    final OnResultCallback callback;
    SyncFavCallback(FavHelper helper, Context context, OnResultCallback callback) {
        super(context);
        this.helper = helper;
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
        // 重新加载一下
        helper.loadSyncStatus();
    }
}
