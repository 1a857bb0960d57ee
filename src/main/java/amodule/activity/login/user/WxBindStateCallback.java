/*
 * Updates the profile page after a WeChat bind. The returned user's WX value is shown, cut to ten
 * characters, and the bind row is disabled even when that value is null.
 */
package amodule.activity.login.user;

import acore.interfaces.OnResultCallback;

import amodule.model.User;

class WxBindStateCallback implements OnResultCallback<User> {

    final WeChatBindCallback owner;

    WxBindStateCallback(WeChatBindCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(User user) {
        String nickname = user.getWX();
        if (nickname != null) {
            if (nickname.length() > 10) {
                nickname = nickname.substring(0, 10);
            }

            owner.fragment.wechatStateView.setText(nickname);
        }
        owner.fragment.wechatBindLayout.setEnabled(false);
    }

    @Override
    public void onFailed() {

    }
}
