// Stand-in for the maker's in-house dialog library (com.xh): a dialog's message shown as its title.
package com.xh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TitleMessageView extends TextView {

    public TitleMessageView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#333333"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public TitleMessageView setText(String text) {
        super.setText((CharSequence) text);
        return this;
    }
}
