/*
 * Passes the "status" value of the first map in a sync-status response to the listener when the
 * flag is at least 50. Lower flags produce no call at all, and a null listener receives nothing.
 */
package amodule.tools;

import acore.tools.StringManager;

import android.content.Context;

import java.util.Map;

import plug.basic.InternetCallback;

class SyncStatusCallback extends InternetCallback {
    final FavHelper helper;

    final FavHelper.OnLoadSyncStatusCallback callback;

    SyncStatusCallback(FavHelper helper, Context context, FavHelper.OnLoadSyncStatusCallback callback) {
        super(context);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void loaded(int flag, String url, Object msg) {
        if (flag >= 50) {
            Map<String, String> map = StringManager.getFirstMap(msg);
            if (callback != null)
                callback.onLoaded(map.get("status"));
        }
    }
}
