/*
 * Handles the app login that follows WeChat authorisation on LastLoginFragment. A WeChatUser
 * result opens the phone-binding screen in third-party registration mode. Any other result
 * finishes the activity, including null, because instanceof is false for null. Failure does
 * nothing.
 */
package amodule.fragment;

import acore.interfaces.OnResultCallback;

import amodule.model.User;
import amodule.model.WeChatUser;

class LastLoginThirdLoginCallback implements OnResultCallback<User> {
    final LastLoginWeChatCallback parent;

    LastLoginThirdLoginCallback(LastLoginWeChatCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(User user) {
        if (user instanceof WeChatUser) {
            //新用户，绑定
            parent.fragment.start(BindPhoneNumFragment.of(RegisterFragment.THIRD_REGIST_TYPE, (WeChatUser) user));
        } else {
            parent.fragment.activity.finish();
        }
    }

    @Override
    public void onFailed() {

    }
}
