/*
 * After each password edit on RegisterFragment, refreshes the next-step state from both fields. It
 * then shows the clear-password icon only while the trimmed password is non-empty.
 */
package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

class RegisterPwdWatcher extends SimpleTextWatcher {
    final RegisterFragment fragment;

    RegisterPwdWatcher(RegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateNextStepState();
        String pwd = fragment.pwdEdit.getText().toString().trim();
        boolean isEmpty = TextUtils.isEmpty(pwd);
        fragment.cleanPwdIcon.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
