/*
 * Click handler that cancels the dialog it was built with, closing it when the attached view is
 * tapped.
 */
package third.ad.tools;

import android.view.View;

import com.xh.windowview.XhDialog;

class DialogCancelListener implements View.OnClickListener {
    final GdtAdTools tools;
    final XhDialog dialog;
    DialogCancelListener(GdtAdTools tools, XhDialog dialog){
        this.tools = tools;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
