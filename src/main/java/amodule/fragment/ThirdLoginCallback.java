package amodule.fragment;

import acore.interfaces.OnResultCallback;
import acore.tools.ToolsDevice;

import amodule.model.User;
import amodule.model.WeChatUser;

class ThirdLoginCallback implements OnResultCallback<User> {
    /**
     * Despite the name, this holds the WeChat callback, and fragment.fragment is the
     * CheckPhoneNumFragment.
     */
    final WeChatLoginCallback fragment;

    ThirdLoginCallback(WeChatLoginCallback fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(User user) {
        // A WeChatUser result means the account is not yet bound, so the flow moves on to binding
        // a phone. Any other User ends the login screen.
        if (user instanceof WeChatUser) {
            fragment.fragment.start(BindPhoneNumFragment.of("thirdregist", (WeChatUser) user));
        } else {
            ToolsDevice.keyboardControl(false, fragment.fragment.activity, fragment.fragment.phoneEdit);
            fragment.fragment.activity.finish();
        }
    }

    /**
     * Failure leaves the page unchanged.
     */
    @Override
    public void onFailed() {

    }
}
