/*
 * Forwards a keyword chosen on the no-data panel to the search screen's search.
 */
package amodule.activity;

import amodule.view.SearchNoDataManager;

class SearchQueryListener implements SearchNoDataManager.OnSearchListener {

    final HomeSearch search;

    SearchQueryListener(HomeSearch search) {
        this.search = search;
    }

    @Override
    public void onSearch(String keyword) {
        search.search(keyword);
    }
}
