/*
 * Loads the next page for the manager's current search key, keeping the results already in the
 * list.
 */
package amodule.view;

import android.view.View;

class SearchLoadMoreClickListener implements View.OnClickListener {
    final SeachListManager manager;

    SearchLoadMoreClickListener(SeachListManager seachListManager) {
        this.manager = seachListManager;
    }

    @Override
    public void onClick(View v) {
        manager.getData(false, manager.searchKey);
    }
}
