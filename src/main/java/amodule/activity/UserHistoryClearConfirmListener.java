/*
 * Confirm action for clearing all history. It logs the stat and closes the dialog, then empties
 * the database, the in-memory list and the adapter. Last, it sends message 3, the same message the
 * load task sends when page one is empty.
 */
package amodule.activity;

import android.view.View;

import com.xh.windowview.XhDialog;

import third.umeng.XHClick;

class UserHistoryClearConfirmListener implements View.OnClickListener {

    final UserHistory userHistory;
    final XhDialog dialog;

    UserHistoryClearConfirmListener(UserHistory userHistory, XhDialog dialog) {
        this.userHistory = userHistory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        XHClick.mapStat(userHistory, userHistory.statPageId, "全部清除", "确定");
        dialog.cancel();
        userHistory.historyDb.deleteAll();
        userHistory.dishList.clear();
        userHistory.adapter.notifyDataSetChanged();
        userHistory.handler.sendEmptyMessage(3);
    }
}
