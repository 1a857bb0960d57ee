/*
 * Forwards each ad-impression event from the search list adapter to the manager's adControl, and
 * does nothing while adControl is null.
 */
package amodule.view;

import amodule.adapter.SearchListAdapter;

import android.view.View;

import java.util.Map;

class SearchAdShowCallback implements SearchListAdapter.OnAdShowCallback<Map<String,String>> {
    final SeachListManager manager;

    SearchAdShowCallback(SeachListManager seachListManager) {
        this.manager = seachListManager;
    }

    @Override
    public void onAdShow(View view, int position, Map<String, String> data) {
        if (manager.adControl != null) {
            manager.adControl.onAdShow(data,view);
        }
    }
}
