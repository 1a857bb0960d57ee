// Stand-in for the maker's in-house dialog library (com.xh): a plain android Dialog showing the
// views a ViewManager stacks.
package com.xh.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

public class DialogManager {
    final Dialog dialog;

    public DialogManager(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public DialogManager createDialog(ViewManager viewManager) {
        dialog.setContentView(viewManager.layout);
        return this;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }
}
