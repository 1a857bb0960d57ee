/*
 * Shows the sex code returned by a sex update through showSex, which turns it into a label. A null
 * result or a failure leaves the label unchanged.
 */
package amodule.activity.login.user;

import acore.interfaces.OnResultCallback;

import java.util.Map;

class SexCallback implements OnResultCallback<Map<String, String>> {

    final UserInfoFragment fragment;

    SexCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        if (result != null) {
            fragment.showSex(result.get("sex"));
        }
    }

    @Override
    public void onFailed() {

    }
}
