package amodule.activity;

import android.view.View;

class UserHistoryShowListener implements View.OnClickListener {
    final UserHistory userHistory;

    UserHistoryShowListener(UserHistory userHistory) {
        this.userHistory = userHistory;
    }

    @Override
    public void onClick(View view) {
        // Passes true; UserHistoryHideListener passes false.
        userHistory.loadData(true);
    }
}
