/*
 * Input filter that strips characters the owning InputDialog flags with getIsSp from typed or
 * pasted text, keeping spans when the source is styled.
 */
package amodule.view;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 特殊符号过滤器
 */
class SpecialCharInputFilter implements InputFilter {
    final InputDialog dialog;

    SpecialCharInputFilter(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    /**
     * Keeps each char for which getIsSp is false. A flagged char also skips the one after it, so
     * "aXb" with X flagged becomes "a". A new value is always returned, even when nothing was
     * removed.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        StringBuffer buffer = new StringBuffer();
        for (int i = start; i < end; i++) {
            char codePoint = source.charAt(i);
            if (!dialog.getIsSp(codePoint)) {
                buffer.append(codePoint);
            } else {
                i++;
            }
        }
        if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(buffer);
            // Spans are copied over the kept length only, so none reaches past the rebuilt text.
            TextUtils.copySpansFrom((Spanned) source, start, start + buffer.length(), null, sp, 0);
            return sp;
        } else {
            return buffer;
        }
    }
}
