/*
 * Keeps BindPhoneNumFragment's clear button and next-step state in step with the phone field after
 * every edit.
 */
package amodule.fragment;

import acore.interfaces.override.SimpleTextWatcher;

import android.text.Editable;
import android.view.View;

class PhoneTextWatcher extends SimpleTextWatcher {
    final BindPhoneNumFragment fragment;

    PhoneTextWatcher(BindPhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear button shows only while there is text.
        fragment.setViewVisibility(fragment.cleanPhoneView, editable.length() > 0 ? View.VISIBLE : View.GONE);
        String text = fragment.phoneEdit.getText().toString();
        // The selected state doubles as the enable flag checked by the next-step click.
        fragment.nextStepView.setSelected(fragment.isValidPhoneLength(text));
    }
}
