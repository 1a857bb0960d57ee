/*
 * Handles the answer to whether a phone number is already registered, and routes the user on from
 * CheckPhoneNumFragment. A registered number opens password login. An unregistered number first
 * asks SMSHelper for a verification code, and the registration screen opens only when that request
 * reports success. Failure ends loading and shows a retry toast.
 */
package amodule.fragment;

import acore.Logic.ToastHelper;
import acore.interfaces.OnResultCallback;

import me.yokeyword.fragmentation.ISupportFragment;

import third.mobutil.SMSHelper;

class CheckPhoneNumCallback implements OnResultCallback<Boolean> {
    final CheckPhoneNumFragment fragment;

    CheckPhoneNumCallback(CheckPhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean isRegistered) {
        fragment.onLoadingFinish();
        // Loading is ended before branching so the indicator clears on both paths; unboxing a null
        // result here would throw NullPointerException.
        if (isRegistered) {//老用户，已注册
            fragment.start(LoginByPwdFragment.of(fragment.countryCode, fragment.phoneNum), ISupportFragment.SINGLETASK);
        } else {//新用户，未注册
            // When the request returns false, no screen is opened and the user stays on the
            // phone-number screen.
            boolean successful = SMSHelper.requestVerifyCode(fragment.countryCode, fragment.phoneNum, null);
            if (successful) {
                fragment.start(RegisterFragment.of(RegisterFragment.REGIST_TYPE, fragment.countryCode, fragment.phoneNum), ISupportFragment.SINGLETASK);
            }
        }
    }

    @Override
    public void onFailed() {
        fragment.onLoadingFinish();
        ToastHelper.showToast(fragment.activity, "请点击重试");
    }
}
