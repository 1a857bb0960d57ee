/*
 * Forwards each click to loadData(true) on the UserHistory it was built with, and holds no other
 * state.
 */
package amodule.activity;

import android.view.View;

class UserHistoryRefreshListener implements View.OnClickListener {
    final UserHistory userHistory;

    UserHistoryRefreshListener(UserHistory userHistory) {
        this.userHistory = userHistory;
    }

    @Override
    public void onClick(View view) {
        // Passes true; UserHistoryLoadMoreListener passes false.
        userHistory.loadData(true);
    }
}
