/*
 * First step of WeChat login on LastLoginFragment: the authorised user's token and openId go to
 * LoginHelper.thirdLogin, with LastLoginThirdLoginCallback handling the result. Passing this lets
 * that callback reach the fragment through its parent field.
 */
package amodule.fragment;

import acore.Logic.LoginHelper;
import acore.interfaces.OnResultCallback;

import amodule.model.WeChatUser;

class LastLoginWeChatCallback implements OnResultCallback<WeChatUser> {

    final LastLoginFragment fragment;

    LastLoginWeChatCallback(LastLoginFragment fragment) {
        this.fragment = fragment;
    }

    //微信登录成功回调
    @Override
    public void onSuccess(WeChatUser user) {
        LoginHelper.thirdLogin(user.getToken(), user.getOpenId(), user, new LastLoginThirdLoginCallback(this));
    }

    @Override
    public void onFailed() {

    }
}
