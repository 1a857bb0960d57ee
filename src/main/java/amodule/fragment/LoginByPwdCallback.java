/*
 * Ends password login. Loading always stops, but the password keyboard is hidden and the activity
 * finished only for a non-null user with an attached activity. Failure only stops loading.
 */
package amodule.fragment;

import acore.interfaces.OnResultCallback;
import acore.tools.ToolsDevice;

import amodule.model.User;

class LoginByPwdCallback implements OnResultCallback<User> {
    final LoginByPwdFragment fragment;

    LoginByPwdCallback(LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(User user) {
        fragment.onLoadingFinish();
        if (user != null && fragment.activity != null) {
            //软键盘收起
            ToolsDevice.keyboardControl(false, fragment.activity, fragment.pwdEdit);
            fragment.activity.finish();
        }
    }

    @Override
    public void onFailed() {
        fragment.onLoadingFinish();
    }
}
