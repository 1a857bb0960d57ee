/*
 * Input filter that drops every typed or pasted character except ASCII letters and digits.
 */
package acore.interfaces.override;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 密码输入只保留字母和数字
 */
public class PwdInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // c < 128 is needed because isLetterOrDigit also accepts Chinese and other non-ASCII
            // letters; pasting ab#1 keeps ab1.
            if (c < 128 && Character.isLetterOrDigit(c))
                kept.append(c);
        }
        // null 表示原样接受
        return kept.length() == end - start ? null : kept;
    }
}
