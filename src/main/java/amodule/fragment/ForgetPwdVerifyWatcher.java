package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

class ForgetPwdVerifyWatcher extends SimpleTextWatcher {
    final ForgetPwdFragment fragment;

    ForgetPwdVerifyWatcher(ForgetPwdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Refreshes the submit state, then sets the verify clear button from the verify field
        // rather than from s.
        fragment.updateSubmitState();
        String verifyCode = fragment.verifyEdit.getText().toString().trim();
        boolean isEmpty = TextUtils.isEmpty(verifyCode);
        fragment.cleanVerifyView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
