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
    public void loaded(int i, String s, Object o) {
        // Rows are cleared only on success, then the empty state is shown.
        if (i >= 50) {
            fav.favDataList.clear();
            fav.adapter.notifyDataSetChanged();
            fav.handler.sendEmptyMessage(3);
        }
    }
}
