/*
 * Builds a two-pane category browser: a fixed-width list of categories on the left and, on the
 * right, a scrolling column of titled tables of entries. The constructor only inflates the root.
 * init runs once: it finds the views, creates a Handler around ClassHandlerCallback, parses the
 * dish or ingredient category JSON from Config and binds the left list. buildRightItems turns one
 * category's nested JSON into groups, and renderRightContent inflates one section per group.
 * Neither is called within this class; both are package-private, like rightItems and
 * selectedIndex.
 */
package amodule.view;

import acore.Logic.SetDataView;
import acore.override.adapter.AdapterSimple;
import acore.tools.Tools;
import acore.tools.ToolsDevice;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.xiao.chu.R;

import config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xh.basic.tool.UtilString;

public class ClassView {

    public static final int TYPE_DISH = 1;
    public static final int TYPE_INGREDIENTS = 2;
    private final int defaultMode = TYPE_DISH;

    private boolean initialized = false;
    Activity activity;
    ListView leftList;
    LinearLayout rightContent;
    ScrollView rightScrollView;

    View rootView;
    Handler handler = null;
    /**
     * The highlighted left position; loadData marks the first category only while this is 0.
     */
    int selectedIndex = 0;
    String statTag = "ADa_dish_tag";
    ArrayList<Map<String, String>> leftItems = null;
    ArrayList<ArrayList<Map<String, String>>> rightItems = null;
    private ArrayList<Map<String, String>> dataList;
    private int type;
    String selectedTitle = "";
    OnClassLoadDataListener loadDataListener;

    public ClassView(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
        rootView = LayoutInflater.from(activity).inflate(R.layout.a_class, null);
    }

    public View getView() {
        return rootView;
    }

    public void init() {
        // Later calls return at once, so the views are looked up and the data parsed only the
        // first time.
        if (initialized) return;
        initialized = true;
        leftList = (ListView) rootView.findViewById(R.id.classify_left_list);
        leftList.setDivider(null);
        rightContent = (LinearLayout) rootView.findViewById(R.id.classify_right_content_layout);
        rightScrollView = (ScrollView) rootView.findViewById(R.id.classify_right_scrollView);

        // The Handler is created before setupLeftList, which posts message 1 to it; it binds to
        // the looper of the calling thread.
        handler = new Handler(new ClassHandlerCallback(this));

        loadData();
        setupLeftList();
    }

    public void setLoadDataListener(OnClassLoadDataListener listener) {
        this.loadDataListener = listener;
    }


    private void setupLeftList() {
        // The list takes 180/750 of the screen width, and its rows are half as tall. On a 1080 px
        // screen, integer division gives 1080*180/750 = 259, with rows of 129 px.
        int leftWidth = ToolsDevice.getWindowPx(activity).widthPixels * 180 / 750;
        AdapterSimple adapter = new AdapterSimple(leftList,
                leftItems,
                R.layout.a_xh_classify_item_left,
                new String[]{"title", "select"},
                new int[]{R.id.classify_left_title, R.id.classify_left_item});

        adapter.setViewBinder(new ClassViewBinder(this));
        adapter.viewWidth = leftWidth;
        adapter.viewHeight = leftWidth / 2;

        leftList.getLayoutParams().width = leftWidth;
        leftList.setAdapter(adapter);
        leftList.setOnItemClickListener(new ClassItemClickListener(this, adapter));

        // Message 1 goes to ClassHandlerCallback only after the adapter and the click listener are
        // in place.
        handler.sendEmptyMessage(1);
    }

    private void loadData() {
        leftItems = new ArrayList<Map<String, String>>();
        rightItems = new ArrayList<ArrayList<Map<String, String>>>();
        String json;
        // Only TYPE_INGREDIENTS switches to the ingredient data and statTag; any other type uses
        // the dish data.
        if (type == TYPE_INGREDIENTS) {
            this.statTag = "ADa_ingredients_tag";
            json = Config.getConfig().getClassFootData(activity);
        } else {
            json = Config.getConfig().getClassData(activity);
        }

        dataList = UtilString.getListMapByJson(json);

        {
            // The parsed maps themselves become the left items, with "title" copied from "name"
            // and "select" set to "0". As a result, dataList and leftItems hold the same map
            // objects.
            for (Map<String, String> map : dataList) {
                map.put("title", map.get("name"));
                map.put("select", "0");
                leftItems.add(map);
            }
        }

        // Assumes at least one category; with an empty list, get(0) throws.
        if (selectedIndex == 0) {
            selectedTitle = leftItems.get(0).get("title");
            leftItems.get(0).put("select", "1");
        }
    }

    /**
     * Each group in the chosen category's "list" JSON becomes one list of its own "list" entries.
     * A header map at index 0 holds the group's "name" under "classfiyName". An empty dataList
     * leaves rightItems empty.
     */
    void buildRightItems(int index) {
        rightItems.clear();
        if (dataList.size() > 0) {
            for (Map<String, String> map : UtilString.getListMapByJson(dataList.get(index).get("list"))) {
                ArrayList<Map<String, String>> rightItem = UtilString.getListMapByJson(map.get("list"));
                // 头标题内容
                Map<String, String> titleMap = new HashMap<String, String>();
                titleMap.put("classfiyName", map.get("name"));
                rightItem.add(0, titleMap);
                rightItems.add(rightItem);
            }
        }
    }

    /**
     * Section i is fetched with getChildAt(i), so rightContent must be empty on entry for the
     * sections to line up with the groups.
     */
    void renderRightContent(ArrayList<ArrayList<Map<String, String>>> rightItems) {
        int rightCount = rightItems.size();
        for (int i = 0; i < rightCount; i++) {
            ArrayList<Map<String, String>> dataArr = rightItems.get(i);

            // 填充右侧内容子布局
            LayoutInflater.from(activity).inflate(R.layout.a_xh_classify_item_right, rightContent);

            // 右侧标题单独设置
            TextView rightTitle = (TextView) rightContent.getChildAt(i).findViewById(R.id.classify_right_title);
            rightTitle.setText(dataArr.get(0).get("classfiyName"));
            // An empty group name hides both the title and the row around it.
            if (dataArr.get(0).get("classfiyName").length() == 0) {
                rightTitle.setVisibility(View.GONE);
                rightContent.getChildAt(i).findViewById(R.id.classify_right_title_rela).setVisibility(View.GONE);
            }
            dataArr.remove(0); // 第0项用来作标题，所以删除
            int itemWidth = (ToolsDevice.getWindowPx(activity).widthPixels - Tools.getDimen(activity, R.dimen.dp_90)
                    - Tools.getDimen(activity, R.dimen.dp_30)) / 3;
            TableLayout table = (TableLayout) rightContent.getChildAt(i).findViewById(R.id.classify_right_table);
            AdapterSimple adapter = new AdapterSimple(table,
                    dataArr,
                    R.layout.a_xh_classify_item_right_table,
                    new String[]{"name"},
                    new int[]{R.id.classify_right_table_tv});

            // Each table gets a SearchClickFunc bound to its own group's entries, after the header
            // map has been removed.
            SetDataView.view(table,
                    3,
                    adapter,
                    null,
                    new SetDataView.ClickFunc[]{new SearchClickFunc(this, dataArr)},
                    -1, -2);
        }
    }

    public interface OnClassLoadDataListener {

        /**
         * 数据加载完毕的回调方法
         */
        void loadDataOk();
    }
}
