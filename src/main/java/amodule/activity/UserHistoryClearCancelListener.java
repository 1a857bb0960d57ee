/*
 * Handles the cancel button of UserHistory's clear-all dialog. It records a statistic under the
 * screen's statEventId with fixed labels, then cancels the dialog without clearing any history.
 */
package amodule.activity;

import android.view.View;

import com.xh.windowview.XhDialog;

import third.umeng.XHClick;

class UserHistoryClearCancelListener implements View.OnClickListener {
    final UserHistory history;
    final XhDialog dialog;

    UserHistoryClearCancelListener(UserHistory userHistory, XhDialog xhDialog) {
        this.history = userHistory;
        this.dialog = xhDialog;
    }

    @Override
    public void onClick(View v) {
        XHClick.mapStat(this.history, this.history.statEventId, "全部清除", "取消");
        this.dialog.cancel();
    }
}
