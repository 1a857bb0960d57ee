/*
 * Finishes the forgotten-password flow once the login request returns. On success, loading ends
 * and the keyboard on the password field is hidden; the activity closes only for a non-null user
 * while the activity is still attached. Failure only ends loading.
 */
package amodule.fragment;

import acore.interfaces.OnResultCallback;
import acore.tools.ToolsDevice;

import amodule.model.User;

//登录成功后的回调
class ForgetPwdLoginCallback implements OnResultCallback<User> {
    final ForgetPwdFragment fragment;

    ForgetPwdLoginCallback(ForgetPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(User user) {
        fragment.onLoadingFinish();
        ToolsDevice.keyboardControl(false, fragment.activity, fragment.pwdEdit);
        if (user != null && fragment.activity != null) {
            fragment.activity.finish();
        }
    }

    @Override
    public void onFailed() {
        fragment.onLoadingFinish();
    }
}
