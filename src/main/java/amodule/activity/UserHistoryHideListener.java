package amodule.activity;

import android.view.View;

class UserHistoryHideListener implements View.OnClickListener {

    final UserHistory userHistory;

    UserHistoryHideListener(UserHistory userHistory) {
        this.userHistory = userHistory;
    }

    @Override
    public void onClick(View view) {
        // Passes false; UserHistoryShowListener passes true for the same reload.
        userHistory.loadData(false);
    }
}
