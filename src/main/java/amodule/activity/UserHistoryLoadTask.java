/*
 * Loads page currentPage of history, 10 rows per page, into cacheList. An empty first page sends
 * message 3. Otherwise message 2 is sent, with isRefreshing true only for page 1.
 */
package amodule.activity;

class UserHistoryLoadTask implements Runnable {

    final UserHistory userHistory;

    UserHistoryLoadTask(UserHistory userHistory) {
        this.userHistory = userHistory;
    }

    @Override
    public void run() {
        userHistory.cacheList.clear();
        userHistory.cacheList.addAll(userHistory.historyDb.getDataInDB(userHistory.currentPage, 10));
        // An empty later page still sends message 2 with an empty cacheList.
        if (userHistory.currentPage == 1 && userHistory.cacheList.size() == 0) {
            userHistory.handler.sendEmptyMessage(3);
        } else {
            userHistory.isRefreshing = (userHistory.currentPage == 1);
            userHistory.handler.sendEmptyMessage(2);
        }
    }
}
