/*
 * Re-runs the search for the manager's current key as a refresh, so the callback clears the old
 * results first.
 */
package amodule.view;

import android.view.View;

class SearchRefreshClickListener implements View.OnClickListener {
    final SeachListManager manager;

    SearchRefreshClickListener(SeachListManager seachListManager) {
        this.manager = seachListManager;
    }

    @Override
    public void onClick(View v) {
        manager.getData(true, manager.searchKey);
    }
}
