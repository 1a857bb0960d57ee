/*
 * Handles the logout result. A true result closes the host activity of the profile page; a false
 * result or a failure leaves it open.
 */
package amodule.activity.login.user;

import acore.interfaces.OnResultCallback;

class LogoutCallback implements OnResultCallback<Boolean> {

    final UserInfoFragment fragment;

    LogoutCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (result) {
            fragment.activity.finish();
        }
    }

    @Override
    public void onFailed() {

    }
}
