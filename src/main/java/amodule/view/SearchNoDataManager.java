/*
 * Shows the no-results layout with up to nine suggested keywords taken from the first dish
 * category; the suggestions are built once and kept. showWords lays out any word list in three
 * tappable columns and is shared with SearchDefaultManager.
 */
package amodule.view;

import acore.Logic.SetDataView;
import acore.override.adapter.AdapterSimple;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

import config.Config;
import xh.basic.tool.UtilString;

/**
 * 搜索无结果：提示并推荐分类中的关键字
 */
public class SearchNoDataManager {

    final Activity activity;
    final OnSearchListener listener;
    final View layout;
    final TableLayout table;

    public SearchNoDataManager(Activity activity, OnSearchListener listener) {
        this.activity = activity;
        this.listener = listener;
        layout = activity.findViewById(R.id.a_search_nodata);
        table = (TableLayout) activity.findViewById(R.id.a_search_nodata_table);
    }

    public void show() {
        // Suggestions are built only while the table has no children, so later shows reuse them.
        if (table.getChildCount() == 0) {
            // 推荐词：菜谱分类第一类下的关键字
            ArrayList<Map<String, String>> words = new ArrayList<>();
            ArrayList<Map<String, String>> classes = UtilString.getListMapByJson(Config.getConfig().getClassData(activity));
            // Needs at least one top-level class. Groups are walked in order and words are added
            // until there are nine; for example, groups of 5 and 6 words give all 5 plus the first
            // 4 of the second.
            for (Map<String, String> group : UtilString.getListMapByJson(classes.get(0).get("list")))
                for (Map<String, String> word : UtilString.getListMapByJson(group.get("list")))
                    if (words.size() < 9) words.add(word);
            showWords(table, words, listener);
        }
        layout.setVisibility(View.VISIBLE);
    }

    public void hind() {
        layout.setVisibility(View.GONE);
    }

    /** 三列关键字，点击即搜索该词 */
    static void showWords(TableLayout table, ArrayList<Map<String, String>> words, OnSearchListener listener) {
        // Clears the old rows first, so repeated calls replace the table rather than append to it.
        table.removeAllViews();
        AdapterSimple adapter = new AdapterSimple(table, words, R.layout.a_xh_classify_item_right_table,
                new String[]{"name"}, new int[]{R.id.classify_right_table_tv});
        SetDataView.view(table, 3, adapter, null,
                new SetDataView.ClickFunc[]{(index, v) -> listener.onSearch(words.get(index).get("name"))}, -1, -2);
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }
}
