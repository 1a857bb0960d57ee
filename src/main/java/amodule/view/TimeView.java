/*
 * One meal page's dish list with ads. The constructor only creates the list view. initData, which
 * runs once, builds the adapter, starts an ad load and gives the load manager the paging
 * listeners. setRequest then fetches pages by type, and the callback it builds receives the
 * refresh flag.
 */
package amodule.view;

import acore.Logic.load.LoadManager;
import acore.override.adapter.AdapterSimple;
import acore.tools.StringManager;
import acore.widget.DownRefreshList;

import amodule.tools.ListAdControl;

import android.app.Activity;
import android.view.View;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.ReqEncyptInternet;

import third.ad.tools.AdPlayIdConfig;
import third.ad.tools.GdtAdTools;

/**
 * 三餐推荐的一页：可下拉刷新、分页加载的菜谱列表，插入广告
 */
public class TimeView {
    Activity activity;
    ArrayList<Map<String, String>> dataList = new ArrayList<>();
    AdapterSimple adapter;
    ListAdControl listAdControl;
    LoadManager loadManager;
    DownRefreshList listView;
    int everyPage = 0;
    int currentPage = 0;
    String statId = "ADa_threemeals";
    String statTwoLevel;
    /** 1早餐 2午餐 3晚餐 */
    private final int type;
    private boolean initialized = false;

    /**
     * The load manager comes from the caller, and the title is kept as statTwoLevel.
     */
    public TimeView(Activity activity, LoadManager loadManager, int type, String title) {
        this.activity = activity;
        this.loadManager = loadManager;
        this.type = type;
        this.statTwoLevel = title;
        listView = new DownRefreshList(activity);
    }

    public View getView() {
        return listView;
    }

    /** 第一次显示时加载，之后再调用不做事 */
    public void initData() {
        // initialized guards against repeats, so the adapter and the ad control stay null until
        // the first call.
        if (initialized) return;
        initialized = true;
        // The extra isAd key fills item_ad on each row.
        adapter = new TimeAdapter(this, listView, dataList, R.layout.dish_item,
                new String[]{"name", "info", "img", "isAd"},
                new int[]{R.id.item_name, R.id.item_info, R.id.item_img, R.id.item_ad});
        listAdControl = new ListAdControl();
        listAdControl.setAdLoadCallBack(new TimeAdLoadCallback(this));
        listAdControl.loadAd(activity, AdPlayIdConfig.timeId, GdtAdTools.LIST_AD_ID);
        loadManager.setLoading(listView, adapter, true, new TimeNoRequestClickListener(this), new TimeRequestClickListener(this));
    }

    void setRequest(boolean refresh) {
        // Page 1 on refresh; otherwise one more than the last page, for example 2 becomes 3.
        currentPage = refresh ? 1 : currentPage + 1;
        // Unlike the fragment version, this also passes the list view to changeMoreBtn.
        loadManager.changeMoreBtn(listView, 50, -1, -1, currentPage, dataList.isEmpty());
        ReqEncyptInternet.in().doEncypt(StringManager.DISH_LISTS_URL, "type=" + type + "&page=" + currentPage,
                new TimeDataCallback(this, activity, refresh));
    }
}
