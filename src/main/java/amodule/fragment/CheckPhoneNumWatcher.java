/*
 * Keeps the phone-number screen's controls in step with what is typed. After every edit the clear
 * button shows only for non-empty text, and the next-step view is selected only when
 * isValidPhoneLength accepts the current number.
 */
package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;
import android.view.View;

class CheckPhoneNumWatcher extends SimpleTextWatcher {
    final CheckPhoneNumFragment fragment;

    CheckPhoneNumWatcher(CheckPhoneNumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.setViewVisibility(fragment.cleanPhoneView, s.length() > 0 ? View.VISIBLE : View.GONE);
        String phone = fragment.phoneEdit.getText().toString();
        boolean isValidPhone = fragment.isValidPhoneLength(phone);
        fragment.nextStepView.setSelected(isValidPhone);
    }
}
