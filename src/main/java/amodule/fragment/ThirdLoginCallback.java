/*
 * Finishes the WeChat sign-in. A WeChatUser result goes to BindPhoneNumFragment so a phone number
 * can be bound; any other user closes the login activity.
 */
package amodule.fragment;

import acore.interfaces.OnResultCallback;
import acore.tools.ToolsDevice;

import amodule.model.User;
import amodule.model.WeChatUser;

class ThirdLoginCallback implements OnResultCallback<User> {
    /**
     * The WeChat login callback; parent.fragment is the CheckPhoneNumFragment.
     */
    final WeChatLoginCallback parent;

    ThirdLoginCallback(WeChatLoginCallback parent) {
        this.parent = parent;
    }


    @Override
    public void onSuccess(User user) {
        // Any User that is not a WeChatUser, including null, takes the else branch.
        if (user instanceof WeChatUser) {
            parent.fragment.start(BindPhoneNumFragment.of(RegisterFragment.THIRD_REGIST_TYPE, (WeChatUser) user));
        } else {
            // The keyboard is hidden before finishing so it does not linger.
            ToolsDevice.keyboardControl(false, parent.fragment.activity, parent.fragment.phoneEdit);
            parent.fragment.activity.finish();
        }
    }

    @Override
    public void onFailed() {

    }
}
