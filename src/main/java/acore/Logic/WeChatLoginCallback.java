/*
 * Handles the server reply to a WeChat login. With a code of 50 or above and a non-empty first
 * user map, it records the WeChat avatar, clears the remembered phone, stores the map as the
 * current user, broadcasts "USER_LOGIN"/"third" and reports that user. A code below 50 reports
 * failure.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;

import amodule.model.WeChatUser;

import android.content.Context;

import com.sysaro.observer.ObserverManager;

import java.util.Map;

/**
 * 微信登录结果回调
 */
final class WeChatLoginCallback extends LoginHelper.LoginInternetCallback
{
    final WeChatUser user;
    final OnResultCallback callback;

    WeChatLoginCallback(final Context context, final WeChatUser user, final OnResultCallback callback) {
        super(context);
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void loadResult(final int code, final String info, final Object obj) {
        if (code >= 50) {
            final Map parseUser = LoginHelper.parseFirstMap(obj);
            if (!parseUser.isEmpty()) {
                LoginHelper.saveLastWechatLogin(user.getWeChatHeadPortraitImage());
                LoginHelper.clearLastPhone();
                LoginHelper.saveMapToPrefs(XHApplication.in(), parseUser);
                LoginHelper.currentUser = LoginHelper.mapToUser(parseUser);
                ObserverManager.notify("USER_LOGIN", "third", LoginHelper.currentUser);
                if (callback != null) {
                    callback.onSuccess(LoginHelper.currentUser);
                }
            } else if (callback != null) {
                // A success code with an empty map reports the WeChatUser itself instead of an
                // account user, and no login state changes.
                callback.onSuccess(user);
            }
        } else  if (callback != null) {
            callback.onFailed();
        }
    }
}
