/*
 * Handles the WeChat authorization started from CheckPhoneNumFragment: it passes the result's
 * token and openId, together with the user, to LoginHelper.thirdLogin, and ThirdLoginCallback
 * handles that result.
 */
package amodule.fragment;

import acore.Logic.LoginHelper;
import acore.interfaces.OnResultCallback;

import amodule.model.WeChatUser;

class WeChatLoginCallback implements OnResultCallback<WeChatUser> {
    final CheckPhoneNumFragment fragment;

    WeChatLoginCallback(CheckPhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WeChatUser user) {
        LoginHelper.thirdLogin(user.getToken(), user.getOpenId(), user, new ThirdLoginCallback(this));
    }

    @Override
    public void onFailed() {

    }
}
