/*
 * Runs the home search screen. A query from the launching Intent is searched at once and the
 * keyboard is hidden after 200 ms. Without a query, the default view stays and the keyboard is
 * raised after 200 ms. search saves the keyword to history, hides the default and no-data views
 * and passes the keyword to the list manager.
 */
package amodule.activity;

import acore.override.activity.BaseActivity;
import acore.tools.StringManager;
import acore.tools.ToolsDevice;

import amodule.view.SeachListManager;
import amodule.view.SearchDefaultManager;
import amodule.view.SearchNoDataManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.xiao.chu.R;

import java.util.Map;

import config.Config;

/**
 * 首页搜索
 */
public class HomeSearch extends BaseActivity {

    EditText searchEditText;//搜索框
    SeachListManager listManager;//列表
    SearchDefaultManager defaultManager;//默认搜索
    SearchNoDataManager noDataManager;//无数据

    public static  String AD_PAGE_TAG = "ADa_searchpage";

    /**
     * Query taken from the Intent in onCreate; when empty, the user types one.
     */
    private String pendingQuery;
    private SearchNoDataManager.OnSearchListener searchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("",2,0,0,R.layout.a_home_search);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The "data" extra is a JSON string, and only its "s" key is read.
                String dataJson = extras.getString("data", null);
                if (dataJson != null) {
                    Map<String, String> map = StringManager.getFirstMap(dataJson);
                    pendingQuery = map.get("s");
                }
            }
        }
        // The plain "s" extra is used only when the JSON data gave no query, so the JSON value
        // wins when both are present.
        if (TextUtils.isEmpty(pendingQuery))
            pendingQuery=getIntent().getStringExtra("s");
        // initViews must run before search, which uses the edit text and the managers it creates.
        initViews();
        if (TextUtils.isEmpty(pendingQuery)) {
            handler.postDelayed(new SearchShowKeyboardTask(this), 200);
        } else {
            search(pendingQuery);
            handler.postDelayed(new SearchHideKeyboardTask(this), 200);
        }
    }

    private void initViews() {
        // One listener instance is shared by the default and no-data managers, so both route
        // picked terms back into this screen.
        searchListener = new SearchQueryListener(this);
        listManager = new SeachListManager(this, new SearchListEmptyListener(this));
        defaultManager = new SearchDefaultManager(this, searchListener);
        defaultManager.show();
        noDataManager = new SearchNoDataManager(this, searchListener);
        searchEditText = (EditText) findViewById(R.id.a_search_title_et);
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        findViewById(R.id.a_search_title_clear).setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.a_search_title_cancel).setOnClickListener(new SearchButtonClickListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused.
        ToolsDevice.keyboardControl(false, this, searchEditText);
    }

    /**
     * Blank and whitespace-only keywords are ignored. Otherwise the keyword is saved to search
     * history, both helper views are hidden, and the field shows it with the cursor at its end.
     * Focus is then cleared and the keyboard closed.
     */
    final void search(String keyword) {
        if (TextUtils.isEmpty(keyword) || keyword.trim().length() == 0)
            return;
        Config.getConfig().saveSearch(this, keyword, 10);
        defaultManager.hind();
        noDataManager.hind();
        searchEditText.setText(keyword);
        listManager.search(keyword);
        searchEditText.setSelection(keyword.length());
        searchEditText.clearFocus();
        ToolsDevice.keyboardControl(false, this, searchEditText);
    }

    /**
     * Returns true when the event point lies outside v's window bounds, and false for a null or
     * non-EditText view. Edges count as outside because the comparisons are strict: a 100-wide
     * field at x=20 holds only 20 < x < 120.
     */
    private boolean isOutsideEdit(View v, MotionEvent event) {
        if (v == null || !(v instanceof EditText))
            return false;
        int[] loc = {0, 0};
        v.getLocationInWindow(loc);
        int left = loc[0];
        int top = loc[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
}
