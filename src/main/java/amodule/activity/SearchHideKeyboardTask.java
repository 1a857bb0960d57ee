/*
 * Hides the soft keyboard for the search box; wrapped as a Runnable so it can be posted.
 */
package amodule.activity;

import acore.tools.ToolsDevice;

class SearchHideKeyboardTask implements Runnable {

    final HomeSearch search;

    SearchHideKeyboardTask(HomeSearch search) {
        this.search = search;
    }

    @Override
    public void run() {
        ToolsDevice.keyboardControl(false, search, search.searchEditText);
    }
}
