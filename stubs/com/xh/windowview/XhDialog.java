// Stand-in for the maker's in-house dialog library (com.xh): a plain android Dialog with a title
// and a cancel and a confirm button.
package com.xh.windowview;

import android.app.Activity;
import android.view.View;

import com.xh.manager.DialogManager;
import com.xh.manager.ViewManager;
import com.xh.view.HButtonView;
import com.xh.view.TitleMessageView;

public class XhDialog {
    final DialogManager manager;
    final TitleMessageView title;
    final HButtonView buttons;

    public XhDialog(Activity activity) {
        manager = new DialogManager(activity);
        title = new TitleMessageView(activity);
        buttons = new HButtonView(activity);
        manager.createDialog(new ViewManager(manager).setView(title).setView(buttons));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public XhDialog setCanselButton(String text, View.OnClickListener listener) {
        buttons.setNegativeText(text, listener);
        return this;
    }

    public XhDialog setSureButton(String text, View.OnClickListener listener) {
        buttons.setPositiveText(text, listener);
        return this;
    }

    public void show() {
        manager.show();
    }

    public void cancel() {
        manager.cancel();
    }
}
