/*
 * Shows a paged list of this week's recommended dishes with ads mixed in. Each load-more click
 * raises the page number and requests ten items through the encrypted request helper, and the
 * callback fills dishList. A separate ad control loads ads and notifies through its own callback.
 * formatCount shortens large counts for display.
 */
package amodule.activity;

import acore.override.activity.BaseActivity;
import acore.override.adapter.AdapterSimple;
import acore.tools.StringManager;

import amodule.tools.WeekListAdControl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.ReqEncyptInternet;

import third.ad.tools.GdtAdTools;

public class WeekDish extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    AdapterSimple adapter;
    WeekListAdControl adControl;
    ArrayList<Map<String, String>> dishList = new ArrayList<>();
    /**
     * Starts at 0 because loadMore increments before requesting, so the first request asks for
     * page 1.
     */
    int page = 0;
    int pageSize;

    String adTag = "ADa_weekpopular";

    String[] tuijianArr = {"粥", "面", "饼", "卷", "蛋", "豆浆", "包", "油条", "馄饨", "早餐"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("本周推荐", 2, 0, 0, R.layout.a_week_dish);

        initListView();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;
        }
    }


    final void loadMore() {
        page++;
        loadManager.changeMoreBtn(50, -1, -1, page, dishList.size() == 0);
        String url = StringManager.WEEK_DISH_URL;
        // Each request asks for 10 items.
        String params = "size=10&page=" + page;
        ReqEncyptInternet.in().doEncypt(url, params, new WeekDishDataCallback(this, this));
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.listview);
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void initAdapter() {
        adControl = new WeekListAdControl();
        // The ad load is started before the adapter is built.
        adControl.loadAd(this, "weekID", GdtAdTools.WEEK_LIST_ID);
        adControl.setAdLoadCallBack(new WeekDishAdLoadCallback(this));

        adapter = new WeekDishAdapter(this, listView, dishList, R.layout.dish_item, new String[]{"name", "info", "img", "collection", "collectionImg", "browse", "browseImg", "isAd"}, new int[]{R.id.item_name, R.id.item_info,
                R.id.item_img, R.id.item_favor, R.id.item_favor_img, R.id.item_look, R.id.item_look_img, R.id.item_ad});
        // Wires the list and adapter to the shared loading manager, with the load-more listener
        // that calls loadMore.
        loadManager.setLoading(listView, adapter, true, new WeekDishLoadMoreClickListener(this));
    }

    /**
     * Counts above 10000 become ten-thousands with one decimal. For 123456, mainNum is 12 and
     * subNum is (123456 − 120000) / 1000 = 3, giving "12.3万". The decimal is truncated, not
     * rounded. Exactly 10000 stays as is. Empty or unparsable input, including numbers too large
     * for an int, comes back unchanged.
     */
    final String formatCount(String countStr) {
        try {
            if (!TextUtils.isEmpty(countStr)) {
                int num = Integer.parseInt(countStr);
                if (num > 10000) {
                    int mainNum = num / 10000;
                    int subNum = (num - mainNum * 10000) / 1000;
                    countStr = mainNum + "." + subNum + "万";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countStr;
    }
}
