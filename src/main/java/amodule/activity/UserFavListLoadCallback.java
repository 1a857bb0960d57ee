/*
 * Parses a favourites page into pendingDataList and has the handler display it. Each item gets
 * dishImg, dishName and a fixed dishFav icon key, copied from imgurl and name. An empty first page
 * sends message 3 for the empty view; otherwise isLoading marks a first page and message 2 shows
 * the rows.
 */
package amodule.activity;

import acore.tools.StringManager;

import android.content.Context;

import java.util.List;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

/**
 * 收藏列表：Json解析
 */
class UserFavListLoadCallback extends InternetCallback {
    final UserFav fav;
    final String type;
    UserFavListLoadCallback(UserFav fav, Context context) {
        super(context);
        this.fav = fav;
        // type is captured here, so a later change to favType does not change how this response is
        // unwrapped.
        type = fav.favType;
    }

    @Override
    public void loaded(int flag, String url, Object data) {
        if (flag >= 50) {
            Map<String, String> map = StringManager.getFirstMap(data);
            if ("USER".equals(type)) {
                map = StringManager.getFirstMap(map.get("data"));
            }
            String cookStr = map.get("list");
            List<Map<String, String>> cookList = UtilString.getListMapByJson(cookStr);
            for (Map<String, String> item : cookList) {
                item.put("dishImg", item.get("imgurl"));
                item.put("dishName", item.get("name"));
                item.put("dishFav", "ico2131230932");
            }
            fav.pendingDataList.clear();
            fav.pendingDataList.addAll(cookList);
            if (fav.page == 1 && fav.pendingDataList.size() == 0) {
                fav.handler.sendEmptyMessage(3);
            } else {
                fav.isLoading = fav.page == 1;
                fav.handler.sendEmptyMessage(2);
            }
        }
    }
}
