/*
 * A network callback whose loaded method ignores every result, so a request's reply can be
 * discarded.
 */
package acore.Logic;

import android.content.Context;

import plug.basic.InternetCallback;

final class EmptyInternetCallback extends InternetCallback {
   EmptyInternetCallback(Context context) {
      super(context);
   }

   @Override
   public void loaded(int code, String info, Object obj) {
   }
}
