/*
 * Receives the first profile load, started in onViewCreated. Loading ends on both outcomes:
 * success fills the page from the result map, and failure presses back to leave the page.
 */
package amodule.activity.login.user;

import acore.interfaces.OnResultCallback;

import java.util.Map;

class UserInfoLoadCallback implements OnResultCallback<Map<String, String>> {

    final UserInfoFragment fragment;

    UserInfoLoadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        fragment.onLoadingFinish();
        fragment.showUserInfo(result);
    }

    @Override
    public void onFailed() {
        fragment.onLoadingFinish();
        fragment.activity.onBackPressed();
    }
}
