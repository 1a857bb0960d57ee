/*
 * After each code edit on RegisterFragment, refreshes the next-step state from both fields. It
 * then shows the clear-code icon only while the trimmed code is non-empty, so spaces alone count
 * as empty.
 */
package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

class RegisterVerifyWatcher extends SimpleTextWatcher {
    final RegisterFragment fragment;

    RegisterVerifyWatcher(RegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateNextStepState();
        String verifyCode = fragment.verifyEdit.getText().toString().trim();
        boolean isEmpty = TextUtils.isEmpty(verifyCode);
        fragment.cleanVerifyIcon.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
