// Stand-in for the maker's in-house dialog library (com.xh): stacks a dialog's views top to bottom.
package com.xh.manager;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ViewManager {
    final LinearLayout layout;

    public ViewManager(DialogManager dialogManager) {
        layout = new LinearLayout(dialogManager.dialog.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setMinimumWidth((int) (280 * layout.getResources().getDisplayMetrics().density));
    }

    public ViewManager setView(View view) {
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }
}
