/*
 * Runs the search result list. The constructor finds the list view, wires the adapter's item-click
 * and ad-show callbacks, and starts loading a list ad. search stores the keyword and then either
 * sets up the list's loading on first use or requests page 1 again. getData sets the page number,
 * updates the more button and sends an encrypted request whose callback receives the refresh flag.
 * listData and the ad state flags are shared with the click, ad and request callbacks built here.
 */
package amodule.view;

import acore.Logic.load.LoadManager;
import acore.override.activity.BaseActivity;
import acore.tools.StringManager;
import acore.widget.DownRefreshList;

import amodule.activity.HomeSearch;
import amodule.adapter.SearchListAdapter;
import amodule.tools.ListAdControl;

import android.app.Activity;
import android.view.View;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import plug.basic.ReqEncyptInternet;
import third.ad.tools.AdPlayIdConfig;
import third.ad.tools.GdtAdTools;

/**
 * 搜索结果列表：按关键字分页请求，列表中插入广告
 */
public class SeachListManager {

    Activity activity;
    OnSearchListListener searchCallback;
    String searchKey = "";
    String statisticsId = HomeSearch.AD_PAGE_TAG;
    ArrayList<Map<String, String>> listData = new ArrayList<>();
    SearchListAdapter adapter;
    DownRefreshList listView;
    ListAdControl adControl;
    /** 广告请求已结束 */
    boolean adCallbackDone = false;
    /** 数据先到，待广告加载后插入 */
    boolean needInsertAd = false;
    Pagination pagination = new Pagination();
    private boolean loadingSet = false;

    public SeachListManager(BaseActivity activity, OnSearchListListener callback) {
        this.activity = activity;
        this.searchCallback = callback;
        listView = (DownRefreshList) activity.findViewById(R.id.a_search_list);
        adapter = new SearchListAdapter(activity);
        adapter.setData(listData);
        adapter.setItemClickListener(new SearchItemClickListener(this));
        adapter.setOnAdShowCallback(new SearchAdShowCallback(this));
        pagination.loadManager = activity.loadManager;
        adControl = new ListAdControl();
        adControl.setAdCallback(new SearchAdCallback(this));
        // The ad request starts in the constructor, independent of any search.
        adControl.loadAd(activity, AdPlayIdConfig.searchId1, GdtAdTools.LIST_AD_ID);
    }

    /** 新关键字从第一页搜索；首次搜索时挂上列表加载，由它发起第一页 */
    public void search(String keyword) {
        searchKey = keyword;
        // The first call only hands both listeners to the load manager and sets loadingSet; later
        // calls go straight to getData(true, keyword).
        if (loadingSet) {
            getData(true, keyword);
        } else {
            loadingSet = true;
            pagination.loadManager.setLoading(listView, adapter, true, new SearchLoadMoreClickListener(this), new SearchRefreshClickListener(this));
        }
    }

    public void hind() {
        listView.setVisibility(View.GONE);
    }

    void getData(boolean refresh, String key) {
        // Refresh resets to page 1; otherwise the page grows by one, for example from 1 to 2 on
        // load more.
        if (refresh) {
            pagination.currentPage = 1;
        } else {
            pagination.currentPage++;
        }
        pagination.loadManager.changeMoreBtn(50, -1, -1, pagination.currentPage, listData.isEmpty());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("keyword", key);
        params.put("page", String.valueOf(pagination.currentPage));
        ReqEncyptInternet.in().doEncypt(StringManager.SEARCH_DISH_URL, params, new SearchListInternetCallback(this, activity, refresh));
    }

    static class Pagination {
        int everyPage = 0;
        int currentPage = 0;
        LoadManager loadManager;
    }

    public interface OnSearchListListener {
        void searchNoData();
    }
}
