package amodule.activity;

import android.view.View;

class UserHistoryLoadMoreListener implements View.OnClickListener {

    final UserHistory userHistory;

    UserHistoryLoadMoreListener(UserHistory userHistory) {
        this.userHistory = userHistory;
    }

    @Override
    public void onClick(View view) {
        // Passes false; UserHistoryRefreshListener passes true for the same reload.
        userHistory.loadData(false);
    }
}
