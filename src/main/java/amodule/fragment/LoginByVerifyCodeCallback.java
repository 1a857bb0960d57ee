/*
 * Ends verification-code login. On every success, loading stops and the keyboard on the code field
 * is hidden, even for a null user. The activity finishes only when the user is non-null and the
 * activity is still attached. Failure only stops loading.
 */
package amodule.fragment;

import acore.interfaces.OnResultCallback;
import acore.tools.ToolsDevice;

import amodule.model.User;

class LoginByVerifyCodeCallback implements OnResultCallback<User> {
    final LoginByVerifyCodeFragment fragment;

    LoginByVerifyCodeCallback(LoginByVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(User user) {
        fragment.onLoadingFinish();
        //软键盘收起
        ToolsDevice.keyboardControl(false, fragment.activity, fragment.verifyEdit);
        if (user != null && fragment.activity != null) {
            fragment.activity.finish();
        }
    }

    @Override
    public void onFailed() {
        fragment.onLoadingFinish();
    }
}
