/*
 * Network callback that, on success (flag 50 or more), empties favDataList, refreshes the adapter
 * and sends message 3 so the handler shows the empty view.
 */
package amodule.activity;

import android.content.Context;

import plug.basic.InternetCallback;

class UserFavClearCallback extends InternetCallback {
    final UserFav fav;
    UserFavClearCallback(UserFav fav, Context context) {
        super(context);
        this.fav = fav;
    }

    @Override
    public void loaded(int flag, String url, Object data) {
        if (flag >= 50) {
            fav.favDataList.clear();
            fav.adapter.notifyDataSetChanged();
            fav.handler.sendEmptyMessage(3);
        }
    }
}
