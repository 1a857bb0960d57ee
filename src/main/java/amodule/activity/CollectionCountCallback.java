/*
 * Turns a collection-count lookup into a yes/no signal for DishDetail. A failed lookup, or a
 * userCollectionNum of zero or less, calls noData. A positive count calls hasData. With a null
 * callback, both results do nothing.
 */
package amodule.activity;

import acore.interfaces.OnResultCallback;
import acore.tools.Tools;

import java.util.Map;

class CollectionCountCallback implements OnResultCallback<Map<String, String>> {
    final DishDetail detail;
    final DishDetail.OnHasDataCallback callback;

    CollectionCountCallback(DishDetail dishDetail, DishDetail.OnHasDataCallback dataCallback) {
        this.detail = dishDetail;
        this.callback = dataCallback;
    }

    @Override
    public void onFailed() {
        if (this.callback != null) {
            this.callback.noData();
        }
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        // A count of exactly 0 takes the noData branch, the same as a failed request; for example
        // "3" leads to hasData and "0" to noData.
        if (Tools.parseIntOfThrow(map.get("userCollectionNum"), 0) > 0) {
            if (this.callback != null) {
                this.callback.hasData();
            }
        } else if (this.callback != null) {
            this.callback.noData();
        }
    }
}
