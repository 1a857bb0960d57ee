/*
 * Any click on the view it is attached to passes false to TimeView's setRequest, the counterpart
 * of TimeRequestClickListener.
 */
package amodule.view;

import android.view.View;

/**
 * 点击监听器，调用setRequest(false)
 */
class TimeNoRequestClickListener implements View.OnClickListener {

    final TimeView timeView;

    TimeNoRequestClickListener(TimeView timeView) {
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        timeView.setRequest(false);
    }
}
