/*
 * Shows a menu's dish list, with a header for the menu's name and description above dish rows
 * bound by DishAdapter, and ad entries from WeekListAdControl merged into the same list. onCreate
 * reads the menu code from the intent extras, builds the header and title, then creates the ad
 * control and the adapter and hands them to loadManager. loadData sends the menu code as an
 * encrypted request and passes this activity to CaiDanDishLoadCallback. DishAdapter,
 * DishClickListener and DishAdLoadCallback read dishes and adControl directly, so these
 * package-visible fields are shared state.
 */
package amodule.activity;

import acore.override.activity.BaseActivity;
import acore.override.adapter.AdapterSimple;
import acore.tools.StringManager;

import amodule.tools.WeekListAdControl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import plug.basic.ReqEncyptInternet;

import third.ad.tools.GdtAdTools;

/**
 * 菜谱列表页
 */
public class CaiDanDish extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    AdapterSimple adapter;
    private View headerView;

    /**
     * Row maps keyed by the adapter's "from" names, plus "index" and "isAd", which mark ad rows
     * for the adapter and the click listener.
     */
    ArrayList<Map<String, String>> dishes = new ArrayList<>();
    WeekListAdControl adControl;

    private TextView titleView;

    /**
     * Stays empty when the intent carries no extras, so the request then sends "code=".
     */
    private String dishCode = "";//菜谱code
    Map<String, String> headerData = new HashMap<>();

    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("菜单", 2, 0, 0, R.layout.a_caidan_dish);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dishCode = bundle.getString("code");
        }
        initViews();
        initAdapter();
    }

    protected void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        adControl = new WeekListAdControl(new int[]{0, 9}, 2);
        adControl.loadAd(this, "CaiDanListID", GdtAdTools.LIST_AD_ID);
        adControl.setAdLoadCallBack(new DishAdLoadCallback(this));
        // Each "from" key binds to the view id at the same index, e.g. "name" to item_name and
        // "isAd" to item_ad, so both arrays must stay the same length and order.
        adapter = new DishAdapter(this, listView, dishes, R.layout.dish_item,
                new String[]{"name", "info", "img",
                        "collection", "collectionImg", "browse", "browseImg", "isAd"}, new int[]{R.id.item_name, R.id.item_info, R.id.item_img,
                R.id.item_favor, R.id.item_favor_img, R.id.item_look, R.id.item_look_img, R.id.item_ad});
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.a_home_food, null));
        loadManager.setLoading(listView, adapter, true, new CaiDanDishClickListener(this));
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        findViewById(R.id.back).setOnClickListener(this);

        // 头部
        headerView = LayoutInflater.from(this).inflate(R.layout.header_caidan_item, null);
        // The header starts hidden and becomes visible only when fillHeader finds header data.
        headerView.setVisibility(View.GONE);
        listView.addHeaderView(headerView);
        titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText("精品菜单");
    }

    final void loadData() {
        // The final argument is true only while no dishes have been loaded yet.
        loadManager.changeMoreBtn(50, -1, -1, 1, dishes.size() == 0);
        String url = StringManager.DISH_MENU_INFO_URL;
        String params = "code=" + dishCode;//详细信息
        ReqEncyptInternet.in().doEncypt(url, params, new CaiDanDishLoadCallback(this,this));
    }

    final void fillHeader() {
        // An empty or null headerData leaves the header hidden; otherwise the title and the
        // description are each hidden on their own when their field is empty.
        if (headerData != null && headerData.size() > 0) {
            headerView.setVisibility(View.VISIBLE);
            TextView title = (TextView) headerView.findViewById(R.id.title);
            if (!TextUtils.isEmpty(headerData.get("name"))) {
                title.setText(headerData.get("name"));
                title.setVisibility(View.VISIBLE);
            } else
                title.setVisibility(View.GONE);
            TextView content = (TextView) headerView.findViewById(R.id.content);
            if (!TextUtils.isEmpty(headerData.get("info"))) {
                content.setText(headerData.get("info"));
                content.setVisibility(View.VISIBLE);
            } else
                content.setVisibility(View.GONE);
        }
    }

    /**
     * Counts above 10000 become ten-thousands with one truncated decimal: 12345 gives n = 1 and
     * num = 2345 / 1000 = 2, so the result is "1.2万". A count of exactly 10000, an empty string or
     * null is returned unchanged, and so is non-numeric text, because parseInt throws and the
     * catch returns the original string.
     */
    final String formatCount(String count) {
        try {
            if (!TextUtils.isEmpty(count)) {
                int num = Integer.parseInt(count);
                if (num > 10000) {
                    int n = num / 10000;
                    num = (num - n * 10000) / 1000;
                    count = n + "." + num + "万";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
