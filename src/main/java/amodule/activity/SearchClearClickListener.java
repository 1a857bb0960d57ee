/*
 * Clears the search box: logs the tap, empties the text, hides the keyboard and drops focus. It
 * then hides the result and no-data panels and shows the default panel.
 */
package amodule.activity;

import acore.tools.ToolsDevice;

import android.view.View;

import third.umeng.XHClick;

class SearchClearClickListener implements View.OnClickListener {

    final HomeSearch search;

    SearchClearClickListener(HomeSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        XHClick.mapStat(search, HomeSearch.AD_PAGE_TAG, "搜索框中的叉叉", "");

        search.searchEditText.setText("");
        ToolsDevice.keyboardControl(false, search, search.searchEditText);
        search.searchEditText.clearFocus();
        search.listManager.hind();
        search.noDataManager.hind();
        search.defaultManager.show();
    }
}
