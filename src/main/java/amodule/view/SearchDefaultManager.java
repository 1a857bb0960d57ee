/*
 * Shows the stored search history as a table of tappable words, rebuilt from Config on each show.
 * hind hides the whole default layout.
 */
package amodule.view;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.Config;

/**
 * 默认搜索页：搜索历史，点击即搜索该词
 */
public class SearchDefaultManager {

    final Activity activity;
    final SearchNoDataManager.OnSearchListener listener;
    final View layout;
    final TableLayout table;

    public SearchDefaultManager(Activity activity, SearchNoDataManager.OnSearchListener listener) {
        this.activity = activity;
        this.listener = listener;
        layout = activity.findViewById(R.id.a_search_default);
        table = (TableLayout) activity.findViewById(R.id.a_search_history_table);
    }

    public void show() {
        ArrayList<Map<String, String>> words = new ArrayList<>();
        // Newest words come first. Each word becomes a map under "name", the key that showWords
        // binds and reads on click.
        for (String word : Config.getConfig().getSearchHistory(activity)) {
            Map<String, String> map = new HashMap<>();
            map.put("name", word);
            words.add(map);
        }
        // An empty history gives an empty table, but the layout is still shown.
        SearchNoDataManager.showWords(table, words, listener);
        layout.setVisibility(View.VISIBLE);
    }

    public void hind() {
        layout.setVisibility(View.GONE);
    }
}
