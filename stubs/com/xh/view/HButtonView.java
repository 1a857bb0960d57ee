// Stand-in for the maker's in-house dialog library (com.xh): a dialog's row of a negative and a
// positive button; a button shows once its text is set.
package com.xh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HButtonView extends LinearLayout {
    final TextView negative;
    final TextView positive;

    public HButtonView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        negative = addButton(Color.parseColor("#999999"));
        positive = addButton(Color.parseColor("#ff6c00"));
    }

    private TextView addButton(int color) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setVisibility(GONE);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public HButtonView setNegativeText(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
        negative.setVisibility(VISIBLE);
        return this;
    }

    public HButtonView setPositiveText(String text, View.OnClickListener listener) {
        positive.setText(text);
        positive.setOnClickListener(listener);
        positive.setVisibility(VISIBLE);
        return this;
    }

    public HButtonView setNegativeTextColor(int color) {
        negative.setTextColor(color);
        return this;
    }

    public HButtonView setPositiveTextColor(int color) {
        positive.setTextColor(color);
        return this;
    }
}
