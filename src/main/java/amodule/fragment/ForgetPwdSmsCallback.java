/*
 * On a failed SMS send, re-enables ForgetPwdFragment's resend view so the user can retry; a
 * successful send needs no action here.
 */
package amodule.fragment;

import third.mobutil.SMSHelper;

class ForgetPwdSmsCallback implements SMSHelper.SMSSendCallback {
    final ForgetPwdFragment fragment;

    ForgetPwdSmsCallback(ForgetPwdFragment fragment) {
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
