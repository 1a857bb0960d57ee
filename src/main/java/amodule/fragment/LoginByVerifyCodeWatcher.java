/*
 * Keeps the verification-code login controls in step with the field. A trimmed non-empty code
 * selects the next-step view and shows the clear button; blank or space-only input does the
 * reverse.
 */
package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;
import android.view.View;

class LoginByVerifyCodeWatcher extends SimpleTextWatcher {
    final LoginByVerifyCodeFragment fragment;

    LoginByVerifyCodeWatcher(LoginByVerifyCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String verifyCode = s.toString().trim();
        fragment.nextStepView.setSelected(!verifyCode.isEmpty());
        fragment.cleanVerifyView.setVisibility(verifyCode.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
