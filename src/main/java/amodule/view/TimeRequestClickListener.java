/*
 * Any click on the view it is attached to passes true to TimeView's setRequest;
 * TimeNoRequestClickListener passes false.
 */
package amodule.view;

import android.view.View;

/**
 * 点击监听器，调用setRequest(true)
 */
class TimeRequestClickListener implements View.OnClickListener {

    final TimeView timeView;

    TimeRequestClickListener(TimeView timeView) {
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        timeView.setRequest(true);
    }
}
