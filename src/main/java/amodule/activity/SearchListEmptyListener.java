/*
 * Shows the search screen's no-data panel when the result list reports it has nothing.
 */
package amodule.activity;

import amodule.view.SeachListManager;

class SearchListEmptyListener implements SeachListManager.OnSearchListListener {

    final HomeSearch search;

    SearchListEmptyListener(HomeSearch search) {
        this.search = search;
    }

    @Override
    public void searchNoData() {
        search.noDataManager.show();
    }
}
