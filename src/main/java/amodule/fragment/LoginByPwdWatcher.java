/*
 * Updates the password-login controls after each edit. A non-empty trimmed password selects the
 * next-step view and shows the clear-password view; an empty one deselects the next-step view and
 * hides the clear view.
 */
package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;
import android.view.View;

class LoginByPwdWatcher extends SimpleTextWatcher {
    final LoginByPwdFragment fragment;

    LoginByPwdWatcher(LoginByPwdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String pwd = s.toString().trim();
        fragment.nextStepView.setSelected(!pwd.isEmpty());
        fragment.cleanPwdView.setVisibility(pwd.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
