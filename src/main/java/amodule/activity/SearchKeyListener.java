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
            // One press searches once, on the key-up; both events are consumed, other keys pass
            // through.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP)
                search.search(search.searchEditText.getText().toString());
            return true;
        }
        return false;
    }

}
