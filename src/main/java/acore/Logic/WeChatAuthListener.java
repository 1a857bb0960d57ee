/*
 * Receives WeChat authorisation results from ShareSDK and turns a user-info action into a
 * WeChatUser. It reads the union id, token, open id, a sex code, the avatar and the nickname from
 * the platform database, then hands the user to the callback on the activity's UI thread. Any
 * other completed action, a cancel or an error reports failure.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;

import amodule.model.WeChatUser;

import android.app.Activity;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

/**
 * 微信授权回调监听
 */
final class WeChatAuthListener implements PlatformActionListener {
   final Activity activity;
   final OnResultCallback callback;

   WeChatAuthListener(final Activity activity, final OnResultCallback callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public void onCancel(final Platform platform, final int action) {
      if (callback != null) {
         callback.onFailed();
      }
   }

   @Override
   public void onComplete(final Platform platform, final int action, final HashMap<String, Object> res) {
      // Only the user-info action produces a user; any other completed action counts as failure.
      if (action == Platform.ACTION_USER_INFOR) {
         PlatformDb db = platform.getDb();
         WeChatUser weChatUser = new WeChatUser();
         weChatUser.setType("微信");
         weChatUser.setUnionid(db.get("unionid"));

         weChatUser.setToken(db.getToken());

         weChatUser.setOpenId(db.getUserId());

         String sex;
         String gender = db.getUserGender();
         // Gender maps as follows: "m" gives "2", "f" gives "3", and anything else, including
         // null, gives "0".
         if ("m".equals(gender)) {
            //男用户
            sex = "2";
         } else if ("f".equals(gender)) {
            //女用户
            sex = "3";
         } else {
            //未知
            sex = "0";
         }
         weChatUser.setWeChatSex(sex);
         weChatUser.setWeChatHeadPortraitImage(db.getUserIcon());
         weChatUser.setWeChatNickName(db.getUserName());

         // Results from onComplete are posted to the UI thread, whereas onCancel and onError call
         // the callback directly on the thread that invokes them.
         activity.runOnUiThread(() -> {
            if (callback != null) {
               callback.onSuccess(weChatUser);
            }
         });
         Log.d("wechat", "onComplete::");
      } else {
         activity.runOnUiThread(() -> {
            if (callback != null) {
               callback.onFailed();
            }
         });
      }
   }

   @Override
   public void onError(final Platform platform, final int action, final Throwable throwable) {
      if (callback != null) {
         callback.onFailed();
      }
   }
}
