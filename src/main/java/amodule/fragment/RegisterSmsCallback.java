/*
 * On a failed SMS send, re-enables RegisterFragment's resend view, which its click handler
 * disabled; success needs no action here.
 */
package amodule.fragment;

import third.mobutil.SMSHelper;

class RegisterSmsCallback implements SMSHelper.SMSSendCallback {
    final RegisterFragment fragment;

    RegisterSmsCallback(RegisterFragment fragment) {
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
