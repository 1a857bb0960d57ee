package amodule.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

    final HomeSearch search;

    SearchKeyListener(HomeSearch search) {
        this.search = search;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        //搜索按键action标记
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_ENTER) {
            // No key action is checked, so this runs for both down and up events. The event is
            // consumed; other keys pass through.
            String keyword = search.searchEditText.getText().toString();
            search.search(keyword);
            return true;
        }
        return false;
    }

}
