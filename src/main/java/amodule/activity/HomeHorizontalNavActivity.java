/*
 * Shows a horizontal tab strip above a two-column grid of items, loaded page by page for the
 * chosen tab. Tabs, title and request method come from the launching Intent. initData picks the
 * start tab, requests its first page and starts one ad load. Each request goes through loadList,
 * and its HomeNavLevelCallback hands the page to showResult, which appends it, or replaces the
 * list on reset, and merges pooled ads. The loading flag blocks overlapping requests, while page
 * and hasMore carry paging state between calls.
 */
package amodule.activity;

import acore.override.activity.BaseActivity;
import acore.tools.StringManager;

import amodule.adapter.HomeSecondHorTabAdapter;
import amodule.adapter.HomeSecondListAdapter;
import amodule.model.AbsModel;
import amodule.model.LevelModel;
import amodule.tools.ListAdControl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import plug.basic.ReqEncyptInternet;

import third.ad.tools.GdtAdTools;
import third.umeng.XHClick;

public class HomeHorizontalNavActivity extends BaseActivity {

    /**
     * Intent extra keys: the title text, the parcelable tab list and the method value sent with
     * every list request.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TABS = "tabs";
    public static final String EXTRA_METHOD = "method";

    RecyclerView tabRecyclerView;
    RecyclerView containerRecyclerView;
    HomeSecondListAdapter listAdapter;

    private String method;
    private ArrayList<AbsModel> dataList;
    /**
     * Ads waiting to be merged into dataList; insertAds takes them from the front.
     */
    ArrayList<AbsModel> adPool;
    /**
     * Last page requested. loadList increments it before sending, so the first request after a
     * reset asks for page 1.
     */
    int page = 0;
    boolean hasMore;
    /**
     * While true, loadList returns at once, so only one list request is in flight.
     */
    boolean loading;
    /**
     * Makes loadAd start a request only once until the flag is cleared.
     */
    boolean adLoaded;
    /**
     * In showResult, a page with fewer items than this is treated as the last page.
     */
    private final int PAGE_SIZE = 30;

    /**
     * Tab used by reloadCurrent; while it is null, loadList ignores the call.
     */
    LevelModel level;
    /**
     * Position in the tab list of the tab chosen in initData.
     */
    int selectedIndex;
    int itemIndex = 0;
    ListAdControl adControl;

    private ImageView backView;
    private TextView titleView;

    /**
     * Starts a fresh ad request, first emptying the pool and the control's ads so old ads are not
     * merged again.
     */
    final void loadAd() {
        if (this.adLoaded) {
            return;
        }
        this.adLoaded = true;
        this.adPool.clear();
        this.adControl.clearAds();
        this.adControl.loadAd(this, "jingPinCaiID", GdtAdTools.JINGPINCAI_AD_ID);
    }

    // Inserts pending ads at positions 6 and 12, shifted by the ads already inserted
    private void insertAds() {
        int[] positions = new int[]{6, 12};
        // Example: with two pooled ads and 20 items, the first ad goes to index 6 and the second
        // to index 13. With only 10 items, the loop stops after the first ad because the list then
        // has 11 entries, fewer than 12, so the second ad stays pooled.
        for (int i = 0; i < positions.length && !this.adPool.isEmpty() && this.dataList.size() >= positions[i]; i++) {
            AbsModel ad = this.adPool.remove(0);
            this.dataList.add(positions[i] + i, ad);
            this.listAdapter.notifyItemInserted(positions[i] + i);
        }
    }

    /**
     * Skips the merge while no items are loaded, since no target position exists yet.
     */
    final void insertAdsIfLoaded() {
        if (!this.dataList.isEmpty()) {
            insertAds();
        }
    }

    /**
     * Clears paging so the next loadList asks for page 1 again.
     */
    final void resetPaging() {
        this.page = 0;
        this.itemIndex = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_horizontal_nav);
        initViews();
        initData();
    }

    private void onEmpty() {
    }

    private void initViews() {
        this.backView = (ImageView) findViewById(R.id.back);
        this.titleView = (TextView) findViewById(R.id.title);
        this.tabRecyclerView = (RecyclerView) findViewById(R.id.tab_recyclerview);
        // HORIZONTAL lets the tabs scroll sideways.
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.tabRecyclerView.setLayoutManager(tabLayoutManager);
        this.tabRecyclerView.addItemDecoration(new HomeNavItemDecoration(this));
        this.containerRecyclerView = (RecyclerView) findViewById(R.id.container_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.containerRecyclerView.setLayoutManager(gridLayoutManager);
        // The same lookup is also passed to the spacing decoration below.
        HomeNavSpanSizeLookup spanSizeLookup = new HomeNavSpanSizeLookup(this);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        this.backView.setOnClickListener(new HomeNavBackClickListener(this));
        this.containerRecyclerView.addItemDecoration(new HomeNavSpacingDecoration(this, spanSizeLookup));
        this.containerRecyclerView.addOnScrollListener(new HomeNavScrollListener(this, gridLayoutManager));
    }

    private void initData() {
        this.dataList = new ArrayList<>();
        this.adPool = new ArrayList<>();
        this.listAdapter = new HomeSecondListAdapter();
        this.adControl = new ListAdControl(2);
        this.adControl.setAdCallback(new HomeNavAdCallback(this));
        this.listAdapter.setListAdControl(this.adControl);
        Intent intent = getIntent();
        this.titleView.setText(intent.getStringExtra(EXTRA_TITLE));
        this.method = intent.getStringExtra(EXTRA_METHOD);
        ArrayList<LevelModel> tabList = intent.getParcelableArrayListExtra(EXTRA_TABS);
        HomeSecondHorTabAdapter tabAdapter = new HomeSecondHorTabAdapter();
        this.tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setData(tabList);
        tabAdapter.setOnItemClickListener(new HomeNavTabClickListener(this, tabAdapter));
        tabAdapter.notifyDataSetChanged();
        this.containerRecyclerView.setAdapter(this.listAdapter);
        this.listAdapter.setDatas(this.dataList);
        this.listAdapter.setOnItemClickListener(new HomeNavItemClickListener(this));
        LevelModel selected = null;
        // The first tab is the default, and any later tab marked selected replaces it, so the last
        // marked tab wins. For example, tabs [A, B*, C*] start on C.
        for (int i = 0; i < tabList.size(); i++) {
            LevelModel item = tabList.get(i);
            if (selected == null) {
                this.selectedIndex = i;
                selected = item;
            } else if (item.isSelected()) {
                this.selectedIndex = i;
                selected = item;
            }
        }
        loadList(false, selected);
        loadAd();
        statTabClick(selected);
    }

    /**
     * Requests the next page for the given tab. A null tab, or a request already running, makes
     * the call a no-op. The new page number and the reset flag go to HomeNavLevelCallback together
     * with the tab.
     */
    final void loadList(boolean reset, LevelModel tab) {
        if (tab == null || this.loading) {
            return;
        }
        this.loading = true;
        // The page is advanced before the request is sent, whatever the request's outcome; after
        // resetPaging this sends page=1.
        int currentPage = this.page + 1;
        this.page = currentPage;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("method", this.method);
        params.put("type", tab.getType());
        params.put("page", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(this.PAGE_SIZE));
        ReqEncyptInternet.in().doEncypt(StringManager.HOME_LEVEL_LIST_URL, params, new HomeNavLevelCallback(this, this, tab, currentPage, reset));
    }

    /**
     * Applies one page of results. A full page of PAGE_SIZE items keeps hasMore true, while 29
     * items ends paging. An empty first page ends paging and calls onEmpty; an empty later page
     * leaves hasMore true.
     */
    final void showResult(boolean reset, boolean hasData, int page, ArrayList<AbsModel> data) {
        if (reset) {
            // Stopping an active fling first keeps it from moving the list away from the
            // scrollToPosition(0) jump.
            if (this.containerRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                this.containerRecyclerView.stopScroll();
            }
            this.containerRecyclerView.getLayoutManager().scrollToPosition(0);
            this.dataList.clear();
            this.listAdapter.notifyDataSetChanged();
            // Dropping recycled views discards views that were bound to the cleared data.
            this.containerRecyclerView.getRecycledViewPool().clear();
        }
        if (hasData) {
            if (data.size() < this.PAGE_SIZE) {
                this.hasMore = false;
            } else {
                this.hasMore = true;
            }
            // pos is the old size, so the insert notice covers exactly the new items; 30 existing
            // plus 30 new notifies positions 30 to 59.
            int pos = this.dataList.size();
            this.dataList.addAll(data);
            this.listAdapter.notifyItemRangeInserted(pos, data.size());
            // Pooled ads are merged only after the new items are added, so ad positions 6 and 12
            // can exist.
            if (!this.adPool.isEmpty()) {
                insertAds();
            }
        } else if (page == 1) {
            this.hasMore = false;
            onEmpty();
        } else {
            this.hasMore = true;
        }
    }

    /**
     * Loads the next page for level without a reset.
     */
    final void reloadCurrent() {
        loadList(false, this.level);
    }

    /**
     * Records the tab's title as a homeModel_sonTab click statistic; the tab must not be null.
     */
    final void statTabClick(LevelModel tab) {
        XHClick.mapStat(this, "homeModel", "homeModel_sonTab", tab.getTitle());
    }
}
