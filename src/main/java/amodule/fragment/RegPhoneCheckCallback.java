/*
 * Handles the registration check started by BindPhoneNumFragment. Each outcome ends the loading
 * state. A registered number gets a toast; an unregistered one gets an SMS code request and, if
 * SMSHelper accepts it, RegisterFragment opens with the fragment's stored values.
 */
package amodule.fragment;

import acore.Logic.ToastHelper;
import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;

import me.yokeyword.fragmentation.ISupportFragment;

import third.mobutil.SMSHelper;

class RegPhoneCheckCallback implements OnResultCallback<Boolean> {
    final BindPhoneNumFragment fragment;

    RegPhoneCheckCallback(BindPhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean isReg) {
        // Ended first so the loading state clears on both branches.
        fragment.onLoadingFinish();
        if (isReg) {
            ToastHelper.showToast(XHApplication.in(), "手机号已被绑定");
        } else {
            // RegisterFragment opens only when requestVerifyCode returns true.
            if (SMSHelper.requestVerifyCode(fragment.countryCode, fragment.phoneNum, null)) {
                fragment.start(RegisterFragment.of(fragment.source, fragment.countryCode, fragment.phoneNum, fragment.wechatUser), ISupportFragment.SINGLETASK);
            }
        }
    }

    @Override
    public void onFailed() {
        fragment.onLoadingFinish();
        ToastHelper.showToast(fragment.activity, "请点击重试");
    }
}
