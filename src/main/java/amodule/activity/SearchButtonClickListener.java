/*
 * Runs a search with the text currently in the search box.
 */
package amodule.activity;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final HomeSearch search;

    SearchButtonClickListener(HomeSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        String keyword = search.searchEditText.getText().toString();
        search.search(keyword);
    }
}
