// Stand-in for the maker's in-house upload library (plug.basic.upload): upload outcome callback.
package plug.basic.upload;

import org.json.JSONObject;

public class SimpleUploadCallBack {
    public void onSuccess(String imageUrl, String key, JSONObject json) {
    }

    public void onFailed(String msg) {
    }
}
