/*
 * First step of binding WeChat. The user data from the WeChat login is copied into a form map and
 * sent to thirdBind, whose outcome goes to WxBindStateCallback.
 */
package amodule.activity.login.user;

import acore.Logic.LoginHelper;
import acore.interfaces.OnResultCallback;

import amodule.model.WeChatUser;

import java.util.LinkedHashMap;

class WeChatBindCallback implements OnResultCallback<WeChatUser> {

    final UserInfoFragment fragment;

    WeChatBindCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WeChatUser result) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", result.getToken());
        map.put("openId", result.getOpenId());
        map.put("type", result.getType());
        map.put("nickName", result.getWeChatNickName());
        map.put("headPortraitImage", result.getWeChatHeadPortraitImage());
        map.put("unionid", result.getUnionid());
        // The new callback keeps this object as its owner so it can reach the fragment.
        LoginHelper.thirdBind(map, new WxBindStateCallback(this));
    }

    @Override
    public void onFailed() {

    }
}
