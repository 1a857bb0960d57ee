/*
 * Dish detail screen driven by the "code" intent extra. Without that extra it shows a toast and
 * closes. The info request leads to bindDishData, which fills the header, writes the local history
 * record, builds the step list and then requests related dishes for the footer. Ads load in
 * parallel, and attachAdModel and fillFooterAds are guarded by flags so that whichever of data or
 * ads arrives last does the attaching, once. Favouriting needs login: a logged-out tap registers
 * for "USER_LOGIN", and the next onResume after a successful login may start the favourite-sync
 * prompt chain.
 */
package amodule.activity;

import acore.Logic.LoginHelper;
import acore.Logic.SetDataView;
import acore.override.XHApplication;
import acore.override.activity.BaseActivity;
import acore.override.adapter.AdapterSimple;
import acore.tools.StringManager;
import acore.tools.Tools;

import amodule.activity.login.LoginActivity;
import amodule.adapter.AdapterDishDetail;
import amodule.db.UserFavHistoryData;
import amodule.db.UserFavHistorySqlite;
import amodule.model.AdModel;
import amodule.tools.FavHelper;
import amodule.tools.ListAdControl;
import amodule.view.DishFooterView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sysaro.observer.Event;
import com.sysaro.observer.IObserver;
import com.sysaro.observer.ObserverManager;
import com.xh.manager.DialogManager;
import com.xh.manager.ViewManager;
import com.xh.view.HButtonView;
import com.xh.view.MessageView;
import com.xh.view.TitleView;
import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import plug.basic.ReqEncyptInternet;

import third.ad.tools.GdtAdTools;
import third.share.BarShare;
import third.share.ShareTools;
import third.umeng.XHClick;

import xh.basic.tool.UtilString;

/**
 * 菜谱详情
 */
public class DishDetail extends BaseActivity implements View.OnClickListener, IObserver {
    //头部相关
    TextView favButton, statView, infoView, nameView;
    TableLayout foodTable;
    private ImageView dishImage;

    private String dishCode;
    Map<String, String> dishData;

    private ArrayList<Map<String, String>> dataList;

    ListView listView;
    private AdapterDishDetail adapter;

    private ListAdControl adControl;
    ListAdControl tieShiAdControl;
    private DishFooterView footerView;
    private ArrayList<Map<String, String>> footerAds;
    ArrayList<Map<String, String>> foodList;
    Map<String, String> adMap;
    /**
     * adsReady, adAttached and foodAdsLoaded gate the two ad merges. The attached and loaded flags
     * are set true once and never reset here.
     */
    boolean adsReady, adAttached, foodAdsLoaded;

    UserFavHistoryData favData = new UserFavHistoryData();
    /**
     * Stays -1 until buildDataList runs, and attachAdModel treats -1 as "steps not built yet".
     */
    private int stepCount = -1;

    private String statPageId = "ADa_dish_detail";
    boolean shareEnabled = false;
    boolean fromUserFav = false;

    /**
     * Set by the "USER_LOGIN" notification and consumed in onResume.
     */
    private boolean loginPending;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dishCode = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(dishCode)) {
            Tools.showToast(this, "数据展示异常");
            finish();
            return;
        }
        initActivity("", 2, 0, 0, R.layout.a_dish_detail);
        dataList = new ArrayList<>();
        initViews();
        requestDetail();
        initAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering on every resume means only a login that completes while this screen is
        // away can set loginPending.
        ObserverManager.unRegisterObserver(this);
        // FavHelper.syncPrompted is read and set through the class, so once one screen starts the
        // sync check, later screens skip it.
        if (loginPending && LoginHelper.isLogin() && !FavHelper.syncPrompted) {
            FavHelper.syncPrompted = true;
            loginPending = false;
            UserFav.checkDeviceDataCount(new DishDetailUserFavCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.unRegisterObserver(this);
    }

    @Override
    public void notify(Event event) {
        if (event==null||event.name==null) {
            return;
        }
        switch (event.name) {
            case "USER_LOGIN":
                loginPending = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(fromUserFav){
            // A result goes back only if the favourite was toggled here and the caller passed
            // UserFav's simple class name as "from". A null getDsFav is reported as "1".
            if(UserFav.class.getSimpleName().equals(getIntent().getStringExtra("from"))){
                Intent intent = new Intent();
                intent.putExtra("code",dishCode);
                String result = favData !=null? favData.getDsFav(): "";
                intent.putExtra("isFav",result==null?"1":result);
                setResult(RESULT_OK,intent);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.righ_img:
                // Both share paths return without doing anything while shareEnabled is still
                // false.
                shareWithStat("分享成功", "顶部分享");
                break;
            case R.id.a_dish_detail_share:
                shareWithStat("分享成功", "右下角分享按钮");
                break;
            case R.id.a_dish_detail_gotop:
                XHClick.mapStat(this, statPageId, "回顶部", "");
                listView.setSelection(0);
                break;
            case R.id.a_dish_detail_share_weixin:
                XHClick.mapStat(this, statPageId, "底部分享", "微信好友");
                shareTo(ShareTools.WECHAT);
                break;
            case R.id.a_dish_detail_share_quan:
                XHClick.mapStat(this, statPageId, "底部分享", "朋友圈");
                shareTo(ShareTools.WECHAT_MOMENTS);
                break;
            case R.id.a_dish_detail_share_qq:
                XHClick.mapStat(this, statPageId, "底部分享", "QQ");
                shareTo(ShareTools.QQ);
                break;
        }
    }

    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);

        ImageView rightImg = (ImageView) findViewById(R.id.righ_img);
        rightImg.setOnClickListener(this);
        rightImg.setVisibility(View.VISIBLE);

        findViewById(R.id.a_dish_detail_share).setOnClickListener(this);
        findViewById(R.id.a_dish_detail_share_weixin).setOnClickListener(this);
        findViewById(R.id.a_dish_detail_share_quan).setOnClickListener(this);
        findViewById(R.id.a_dish_detail_share_qq).setOnClickListener(this);

        findViewById(R.id.a_dish_detail_gotop).setOnClickListener(this);

        View headView = LayoutInflater.from(this).inflate(R.layout.a_dish_detail_head, null);
        dishImage = headView.findViewById(R.id.a_dish_detail_img);
        nameView = headView.findViewById(R.id.a_dish_detail_name);
        statView = headView.findViewById(R.id.a_dish_detail_look);
        infoView = headView.findViewById(R.id.a_dish_detail_info);
        foodTable = headView.findViewById(R.id.a_dish_detail_food_tab);
        favButton = headView.findViewById(R.id.a_dish_detail_tofav);
        favButton.setOnClickListener(v -> {
            if (LoginHelper.isLogin()) {
                toggleFav();
            } else {
                ObserverManager.registerObserver(DishDetail.this, "USER_LOGIN");
                LoginActivity.startActivity(DishDetail.this);
            }
        });

        footerView = new DishFooterView(this);
        listView = (ListView) findViewById(R.id.a_dish_detail_listview);
        // The header and footer are added before setAdapter, which older ListView versions require
        // for them to show.
        listView.addHeaderView(headView);
        listView.addFooterView(footerView);
        adapter = new AdapterDishDetail(listView, DishDetail.this, dataList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new DishScrollListener(this));
    }

    private void initAds() {
        adControl = new ListAdControl(3);
        adControl.setAdCallback(new DishDetailAdFlagCallback(this));
        adControl.loadAd(DishDetail.this, "jingPinCaiID", GdtAdTools.DISH_FOOTER_ID);
        footerView.setListAdControl(adControl);

        tieShiAdControl = new ListAdControl(1);
        tieShiAdControl.setAdCallback(new DishDetailAdLoadCallback(this));
        tieShiAdControl.loadAd(DishDetail.this, "xiaoTieShiID", GdtAdTools.TIESHI_ID);
        adapter.setTieShiAdControl(tieShiAdControl);
    }

    /**
     * Called after dishData is set. The collected flag from the previous favData survives only for
     * logged-in users. Logged-out users get it from is_collection equalling "2".
     */
    final void bindDishData() {
        TextView titleView = (TextView) findViewById(R.id.title);

        String title = dishData.get("name");
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 12 characters are cut, e.g. a 15-character name shows its first
            // 12 plus "...".
            titleView.setText(title.length() > 12 ? title.substring(0, 12) + "..." : title);
        }

        UserFavHistorySqlite db = new UserFavHistorySqlite(this, UserFavHistorySqlite.TABLE_NAME, UserFavHistorySqlite.DB_VERSION, 50);
        boolean isCollected = favData.getDsIsFav();
        favData = new UserFavHistoryData();
        favData.setDsCode(dishCode);
        favData.setDsImg(dishData.get("img"));
        favData.setDsName(dishData.get("name"));

        if (LoginHelper.isLogin()) {
            favData.setDsIsFav(isCollected);
        } else {
            favData.setDsIsFav("2".equals(dishData.get("is_collection")));
        }
        updateFavButton(favData.getDsIsFav());
        // Deleting by code before inserting keeps one history row for this dish, refreshed with
        // the newest image and name.
        db.deleteByCode(dishCode);
        db.insert(favData);

        bindHeader();
        buildDataList();
        requestDishDetail();
    }

    private void requestDishDetail() {
        ReqEncyptInternet.in().doEncypt(StringManager.RELATED_DISH_URL, "code=" + dishCode, new DishListCallback(this, this));
    }

    @SuppressLint("SetTextI18n")
    private void bindHeader() {
        Tools.setImage(this, dishImage, dishData.get("img"));
        nameView.setText(dishData.get("name"));

        String browseCount = formatCount(dishData.get("all_click"));
        String favCount = formatCount(dishData.get("favorites"));
        statView.setText(browseCount + "浏览/" + favCount + "收藏");

        String info = dishData.get("info");
        if (TextUtils.isEmpty(info)) {
            infoView.setVisibility(View.GONE);
        }
        infoView.setText(info);

        ArrayList<Map<String, String>> list = UtilString.getListMapByJson(dishData.get("burden"));
        AdapterSimple adp = new AdapterSimple(foodTable, list,
                R.layout.a_dish_detail_food,
                new String[]{"name", "content"},
                new int[]{R.id.a_dish_detail_food_name, R.id.a_dish_detail_food_numbers});
        SetDataView.view(foodTable, 1, adp, null, null, -1, -2);
    }

    private void buildDataList() {
        // The remark footer row, styled "other", is always added last, after every "step" row. So
        // stepCount is at least 1 once this has run.
        Map<String, String> footer = new HashMap<>();
        footer.put("dataStyle", "other");
        footer.put("remark", dishData.get("remark"));

        ArrayList<Map<String, String>> makes = UtilString.getListMapByJson(dishData.get("makes"));
        if (makes != null && makes.size() > 0) {
            int len = makes.size();
            for (int i = 0; i < len; i++) {
                Map<String, String> step = makes.get(i);
                step.put("dataStyle", "step");
                dataList.add(step);
            }
        }
        dataList.add(footer);
        stepCount = dataList.size();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!adAttached) {
            attachAdModel();
        }
    }

    final void attachAdModel() {
        // Requires a non-empty adMap and a built step list. The adAttached flag makes the first
        // call that finds both ready the only one that attaches.
        if (adAttached || adMap == null || adMap.isEmpty() || stepCount == -1) {
            return;
        }
        adAttached = true;

        AdModel model = new AdModel();
        model.setAdMap(adMap);

        if (adapter != null) {
            adapter.setOtherAdModel(model);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    final void fillFooterAds() {
        // Runs once, only after related dishes and ads are both available. It consumes foodList
        // and the ad list by removing from their fronts.
        if (foodAdsLoaded || foodList == null || foodList.isEmpty() || !adsReady) return;
        footerAds = adControl.getAds();
        foodAdsLoaded = true;

        ArrayList<Pair<ArrayList<Map<String, String>>, Map<String, String>>> footerList = new ArrayList<>();
        // 每组6道菜，配一条广告
        int groupCount = (int) Math.ceil(foodList.size() / 6.0);
        for (int i = 0; i < groupCount; i++) {
            ArrayList<Map<String, String>> innerList = new ArrayList<>();
            for (int j = 0; j < 6 && !foodList.isEmpty(); j++) {
                innerList.add(foodList.remove(0));
            }
            Map<String, String> ad = null;
            if (footerAds != null && !footerAds.isEmpty()) {
                ad = footerAds.remove(0);
            }
            Pair<ArrayList<Map<String, String>>, Map<String, String>> pair = Pair.create(innerList, ad);
            footerList.add(pair);
        }

        footerView.setData(footerList);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    private void requestDetail() {
        loadManager.showProgressBar();
        // The favourite status is requested only for logged-in users, and its reply can arrive
        // before or after the dish info.
        ReqEncyptInternet.in().doEncypt(StringManager.DISH_INFO_URL, "code=" + dishCode, new DishInfoCallback(this, this));
        if (LoginHelper.isLogin()) {
            requestFavStatus();
        }
    }

    /**
     * Bridges LoginHelper.getUserInfo to the hasData/noData callback through
     * CollectionCountCallback.
     */
    final void requestUserInfo(OnHasDataCallback callback) {
        LoginHelper.getUserInfo(new CollectionCountCallback(this, callback));
    }

    final void syncFavorites() {
        FavHelper.instance().syncFav(new FavSyncCallback(this));
    }

    final void showFavTip() {
        // The tip dialog's action is syncFavorites, so accepting it starts the same sync that
        // noData starts directly.
        FavHelper.showTipDialog(this, this::syncFavorites, null);
    }

    private void toggleFav() {
        // Marks that the favourite state changed, so onBackPressed reports it to UserFav.
        fromUserFav = true;
        if (favData.getDsIsFav()) {
            unFave();
        } else {
            onFave();
        }
    }

    public void onFave() {
        favButton.setText("已收藏");
        favButton.setBackgroundResource(R.drawable.bg_round3_cdcdcd);
        Tools.showToast(this, "收藏成功");
        XHClick.mapStat(this, statPageId, "收藏", "收藏");
        favData.setDsIsFav(true);
        // Both adding and removing make this identical favOperation call. Only the local flag and
        // button differ.
        FavHelper.instance().favOperation("1", favData.getDsCode(), null);
    }

    /**
     * isFinishing is checked before building and again just before showing. The callback, if
     * non-null, runs from the cancel listener.
     */
    public static void showSyncSuccessTip(Activity activity, final Runnable callback) {
        if (activity.isFinishing()) return;
        DialogManager manager = new DialogManager(activity);
        manager.setOnCancelListener(dialog -> {
            if (callback != null) {
                callback.run();
            }
        });
        ViewManager viewManager = new ViewManager(manager);
        viewManager.setView(new TitleView(activity).setText("温馨提示").setTextBold(true));
        viewManager.setView(new MessageView(activity).setText("收藏的菜谱已为你同步到当前账号，以后登录本账号即可查看"));
        viewManager.setView(new HButtonView(activity)
                .setPositiveText("我知道了", v -> manager.cancel()));
        if (activity.isFinishing()) return;
        manager.createDialog(viewManager).show();
    }

    public void unFave() {
        favButton.setText("收藏");
        favButton.setBackgroundResource(R.drawable.bg_round3_ff6c00);
        Tools.showToast(this, "已取消");
        XHClick.mapStat(this, statPageId, "收藏", "取消收藏");
        favData.setDsIsFav(false);
        FavHelper.instance().favOperation("1", favData.getDsCode(), null);
    }

    private void shareWithStat(String message, String label) {
        if (!shareEnabled) return;

        XHClick.mapStat(this, statPageId, label, "");
        BarShare share = new BarShare(this, message, label);
        share.setShare(shareUrl(), shareTitle(), shareText(), shareImageUrl(), shareLink());
        share.openShare();
    }

    private void shareTo(String platform) {
        if (!shareEnabled) return;
        ShareTools.getBarShare(this)
                .showSharePlatform(shareTitle(), shareText(), shareUrl(), shareImageUrl(), shareLink(), platform, "", "");
    }

    private String shareText() {
        StringBuffer sb = new StringBuffer(getResources().getString(com.qq.e.R.string.app_name));
        sb.append("，最好用的美食菜谱软件！");
        return sb.toString();
    }

    private String shareTitle() {
        // Built from favData, so before bindDishData runs the name comes from the initial empty
        // record.
        return favData.getDsName() + "的做法";
    }

    private String shareUrl() {
        return ShareTools.DEFAULT_SHARE_URL;
    }

    private String shareImageUrl() {
        StringBuffer sb = new StringBuffer("");

        sb.append(favData.getDsImg());

        return sb.toString();
    }

    private String shareLink() {
        StringBuffer sb = new StringBuffer(StringManager.DISH_PAGE_URL);
        sb.append(favData.getDsCode());

        return sb.toString();
    }

    private void requestFavStatus() {
        ReqEncyptInternet.in().doEncypt(StringManager.COLLECTION_STATUS_BY_CODE_URL, "type=1&code=" + dishCode,
                new DishFavCallback(this, XHApplication.in()));
    }

    void updateFavButton(boolean isFaved) {
        if (isFaved) {
            favButton.setText("已收藏");
            favButton.setBackgroundResource(R.drawable.bg_round3_cdcdcd);
        } else {
            favButton.setText("收藏");
            favButton.setBackgroundResource(R.drawable.bg_round3_ff6c00);
        }
    }

    /**
     * Values above 10000 without "万" become wan.thousands, e.g. "25300" gives 2 and (25300 -
     * 20000) / 1000 = 5, so "2.5万". Exactly 10000, smaller numbers, strings already holding "万",
     * empty or null input all come back unchanged. Non-numeric text throws, is caught, and is also
     * returned unchanged.
     */
    private String formatCount(String count) {
        try {
            if (!TextUtils.isEmpty(count)) {
                if (!count.contains("万")) {
                    int num = Integer.parseInt(count);
                    if (num > 10000) {
                        int wan = num / 10000;
                        int left = (num - wan * 10000) / 1000;
                        return wan + "." + left + "万";
                    } else {
                        return count;
                    }
                } else {
                    return count;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    private Dialog createProgressDialog() {
        // The dialog is non-cancelable and full-screen, so it blocks input until dismissProgress
        // runs.
        Dialog dialog = new Dialog(this, R.style.ProgressDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    final void showProgress() {
        // Created lazily on first use and reused. Showing is skipped while finishing or if it is
        // already visible.
        if (progressDialog == null) {
            progressDialog = createProgressDialog();
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    final void dismissProgress() {
        if (progressDialog != null) progressDialog.cancel();
    }

    /**
     * Two-way answer used by requestUserInfo: hasData or noData.
     */
    public interface OnHasDataCallback {
        void hasData();

        void noData();
    }
}
