/*
 * Network callback that only checks whether a favourites response holds any items and reports
 * hasData or noData. The V4 collection URL nests its payload under data, so that response is
 * unwrapped one level before list is read. A failure (flag below 50) reports noData, and a null
 * callback ignores the result.
 */
package amodule.activity;

import acore.tools.StringManager;

import android.content.Context;

import java.util.List;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

final class UserFavListCallback extends InternetCallback {
    final UserFav.OnHasDataCallback callback;
    UserFavListCallback(Context context, UserFav.OnHasDataCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void loaded(int flag, String url, Object data) {
        if (flag >= 50) {
            Map<String, String> map = StringManager.getFirstMap(data);
            if (StringManager.COLLECTION_LIST_V4_URL.equals(url)) {
                map = StringManager.getFirstMap(map.get("data"));
            }
            List<Map<String, String>> cookList = UtilString.getListMapByJson(map.get("list"));
            if (callback != null) {
                if (cookList.isEmpty()) {
                    callback.noData();
                } else {
                    callback.hasData();
                }
            }
        } else {
            if (callback != null) {
                callback.noData();
            }
        }
    }
}
