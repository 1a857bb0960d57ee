// Stand-in for the maker's in-house dialog library (com.xh): a dialog's title line.
package com.xh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TitleView extends TextView {

    public TitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#333333"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad / 2);
    }

    public TitleView setText(String text) {
        super.setText((CharSequence) text);
        return this;
    }

    public TitleView setTextBold(boolean bold) {
        setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }
}
