/*
 * Input filter that removes characters the owning InputDialog flags as emoji from typed or pasted
 * text, keeping spans when the source is styled.
 */
package amodule.view;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Emoji表情过滤器
 */
class EmojiInputFilter implements InputFilter {
    final InputDialog dialog;

    EmojiInputFilter(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    /**
     * Rebuilds the text from start to end, keeping each char for which getIsEmoji is false. A
     * flagged char also skips the char after it, so "aXb" with X flagged becomes "a". A new value
     * is always returned, even when nothing was removed.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        StringBuffer buffer = new StringBuffer();
        for (int i = start; i < end; i++) {
            char codePoint = source.charAt(i);
            if (!dialog.getIsEmoji(codePoint)) {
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
