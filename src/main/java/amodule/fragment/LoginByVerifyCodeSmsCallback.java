/*
 * On a failed SMS send, re-enables LoginByVerifyCodeFragment's resend view so the user can ask
 * again; success needs no action here.
 */
package amodule.fragment;

import third.mobutil.SMSHelper;

class LoginByVerifyCodeSmsCallback implements SMSHelper.SMSSendCallback {
    final LoginByVerifyCodeFragment fragment;

    LoginByVerifyCodeSmsCallback(LoginByVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendFalse() {
        fragment.resendView.setEnabled(true);
    }

    @Override
    public void onSendSuccess() {

    }
}
