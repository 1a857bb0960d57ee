// Stand-in for the maker's in-house dialog library (com.xh): a dialog's message text.
package com.xh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

public class MessageView extends TextView {

    public MessageView(Context context) {
        super(context);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad);
    }

    public MessageView setText(String text) {
        super.setText((CharSequence) text);
        return this;
    }
}
