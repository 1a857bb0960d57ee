/*
 * Shows the soft keyboard for the search box; wrapped as a Runnable so it can be posted.
 */
package amodule.activity;

import acore.tools.ToolsDevice;

class SearchShowKeyboardTask implements Runnable {

    final HomeSearch search;

    SearchShowKeyboardTask(HomeSearch search) {
        this.search = search;
    }

    @Override
    public void run() {
        ToolsDevice.keyboardControl(true, search, search.searchEditText);
    }
}
