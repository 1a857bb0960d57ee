/*
 * Text watcher for ForgetPwdFragment whose afterTextChanged only passes the edit on to
 * SimpleTextWatcher, adding no behaviour of its own.
 */
package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;

class ForgetPwdTextWatcher extends SimpleTextWatcher {
    final ForgetPwdFragment fragment;

    ForgetPwdTextWatcher(ForgetPwdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
    }
}
