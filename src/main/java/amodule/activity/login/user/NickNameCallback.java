/*
 * Applies a nickname update result to the profile page by showing the returned nickName. A null
 * result or a failure changes nothing.
 */
package amodule.activity.login.user;

import acore.interfaces.OnResultCallback;

import java.util.Map;

class NickNameCallback implements OnResultCallback<Map<String, String>> {

    final UserInfoFragment fragment;

    NickNameCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        if (result != null) {
            fragment.setViewText(fragment.nickNameView, result.get("nickName"));
        }
    }

    @Override
    public void onFailed() {

    }
}
