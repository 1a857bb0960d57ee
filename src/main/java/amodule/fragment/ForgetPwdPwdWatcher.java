/*
 * Watches ForgetPwdFragment's password field. Each edit re-runs updateSubmitState, then shows the
 * clear-password view only when the trimmed text is non-empty, so a field holding only spaces
 * counts as empty.
 */
package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

class ForgetPwdPwdWatcher extends SimpleTextWatcher {
    final ForgetPwdFragment fragment;

    ForgetPwdPwdWatcher(ForgetPwdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSubmitState();
        String pwd = fragment.pwdEdit.getText().toString().trim();
        boolean isEmpty = TextUtils.isEmpty(pwd);
        fragment.cleanPwdView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
