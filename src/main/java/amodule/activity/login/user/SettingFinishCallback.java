/*
 * Ends the settings page's loading state whether its operation succeeded or failed. It closes the
 * host activity only for a true result and only when an activity is attached.
 */
package amodule.activity.login.user;

import acore.interfaces.OnResultCallback;

class SettingFinishCallback implements OnResultCallback<Boolean> {

    final SettingFragment fragment;

    SettingFinishCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        fragment.onLoadingFinish();
        if (result && fragment.activity != null) {
            fragment.activity.finish();
        }
    }

    @Override
    public void onFailed() {
        fragment.onLoadingFinish();
    }
}
