/*
 * Turns a collection-count result into an OnHasDataCallback signal. It calls hasData when
 * userCollectionNum parses to more than zero, and noData otherwise or on failure.
 */
package amodule.activity;

import acore.interfaces.OnResultCallback;
import acore.tools.Tools;

import java.util.Map;

final class UserCollectionCountCallback implements OnResultCallback<Map<String, String>> {
    final UserFav.OnHasDataCallback callback;
    UserCollectionCountCallback(UserFav.OnHasDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        int collectionCount = Tools.parseIntOfThrow(data.get("userCollectionNum"), 0);
        // A null callback turns both success and failure into no-ops.
        if (callback != null) {
            if (collectionCount > 0) {
                callback.hasData();
            } else {
                callback.noData();
            }
        }
    }

    @Override
    public void onFailed() {
        if (callback != null) {
            callback.noData();
        }
    }
}
