/*
 * Network callback whose loaded method does nothing with any flag, url or data.
 */
package amodule.activity;

import android.content.Context;

import plug.basic.InternetCallback;

class UserFavEmptyCallback extends InternetCallback {
    final UserFav fav;
    UserFavEmptyCallback(UserFav fav, Context context) {
        super(context);
        this.fav = fav;
    }

    @Override
    public void loaded(int flag, String url, Object data) {
    }
}
