/*
 * Shows the user's favourites from one of two server lists, the account list or the device list,
 * both requested with the device code and app id. onCreate first asks page 1 of the device list
 * whether it has entries; favType stays null, and loadFavList does nothing, until switchToUser or
 * switchToDevice sets it. Pages then load into favDataList, which the adapter shows in a
 * DownRefreshList, with a refresh going back to page 1. Logging in from here sets loginPending so
 * onResume repeats the device check, and clear-all, single delete and sync each post a request
 * whose callback gets this activity.
 */
package amodule.activity;

import acore.Logic.LoginHelper;
import acore.override.XHApplication;
import acore.override.activity.BaseActivity;
import acore.tools.StringManager;
import acore.tools.ToolsDevice;
import acore.widget.DownRefreshList;

import amodule.activity.login.LoginActivity;
import amodule.activity.main.Main;
import amodule.activity.main.MainHomePageNew;
import amodule.tools.FavHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xh.manager.DialogManager;
import com.xh.manager.ViewManager;
import com.xh.view.HButtonView;
import com.xh.view.MessageView;
import com.xh.view.TitleView;
import com.xh.windowview.XhDialog;
import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import config.Config;
import plug.basic.ReqEncyptInternet;
import third.umeng.XHClick;

/**
 * 功能：我的收藏。本机收藏（cpcode + appid）和账号收藏两个列表，按同步状态决定显示哪一个
 */
public class UserFav extends BaseActivity implements View.OnClickListener {

    DownRefreshList list;
    UserFavAdapter adapter;
    /**
     * Shared by reference with the adapter, so removing a row here and notifying updates the list.
     */
    ArrayList<Map<String, String>> favDataList = new ArrayList<>();
    ArrayList<Map<String, String>> pendingDataList = new ArrayList<>();
    /**
     * Its messages go to UserFavHandlerCallback; message 3 is sent when the list has become empty.
     */
    Handler handler;
    /**
     * "USER" shows the account list, "DEVICE" the device list; null until one is chosen.
     */
    String favType;
    String statId = "ADa_my_collection";
    boolean isLoading, hasLocalFav;
    /**
     * page is the last page requested: a refresh sets 1 and each further load adds 1.
     */
    int page = 0, pageSize = 10;
    TextView rightText, goLookButton, emptyText;
    /**
     * Created on first use and reused after that.
     */
    private Dialog progressDialog;
    /**
     * Set when this screen opens the login page; onResume then chooses the list again.
     */
    private boolean loginPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("我的收藏", 2, 0, R.layout.a_title_bar, R.layout.a_user_dish);

        rightText = (TextView) findViewById(R.id.righ_tv);
        rightText.setText("清空");
        // The clear button starts hidden.
        rightText.setVisibility(View.GONE);
        rightText.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.user_dish_nodata_tv);
        goLookButton = (TextView) findViewById(R.id.user_dish_golook);
        goLookButton.setOnClickListener(this);

        list = (DownRefreshList) findViewById(R.id.user_dish_list);
        adapter = new UserFavAdapter(this, list, favDataList, R.layout.a_user_fav_his_item,
                new String[]{"dishImg", "dishName", "dishFav"},
                new int[]{R.id.user_dish_item_img, R.id.user_dish_item_name, R.id.user_dish_item_fav});
        handler = new Handler(new UserFavHandlerCallback(this));
        // Both listeners lead to loadFavList, which ignores them until favType is set.
        loadManager.setLoading(list, adapter, true, v -> loadFavList(false), v -> loadFavList(true));

        checkDeviceDataCount(new UserFavDataCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a login started from this screen has succeeded; returning without
        // logging in keeps the flag, so a later resume after login still checks.
        if (loginPending && LoginHelper.isLogin()) {
            loginPending = false;
            checkDeviceDataCount(new UserFavDataCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail page answers request 1 with the dish code and isFav; "1" means no longer
        // favourited, so its row leaves the list.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code) && "1".equals(data.getStringExtra("isFav"))) {
                // Only the first row with the code is removed, and the break ends the loop before
                // the iterator is used again after the removal.
                for (Map<String, String> dishMap : favDataList) {
                    if (code.equals(dishMap.get("code"))) {
                        favDataList.remove(dishMap);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Also fires when nothing matched but the list was already empty.
                if (favDataList.isEmpty()) handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.righ_tv:
                final XhDialog dialog = new XhDialog(this);
                dialog.setTitle("确定清空全部收藏吗？");
                dialog.setCanselButton("取消", view -> dialog.cancel())
                        .setSureButton("清空", view -> {
                            dialog.cancel();
                            // Clear-all sends only the device code and app id.
                            ReqEncyptInternet.in().doPostEncypt(StringManager.COLLECTION_CLEAR_ALL_URL,
                                    deviceParams(), new UserFavClearCallback(this, this));
                        }).show();
                break;
            case R.id.user_dish_golook:
                // The button doubles as a login button when showing that text; otherwise it closes
                // this screen and switches the main screen to the home tab. contentEquals compares
                // the text's content even when getText is not a String.
                if ("立即登录".contentEquals(goLookButton.getText())) {
                    toLogin(this);
                } else {
                    XHClick.mapStat(this, statId, "推荐点击", "");
                    finish();
                    // With no live main screen this screen just closes.
                    if (Main.instance != null)
                        Main.instance.setCurrentTabByClass(MainHomePageNew.class);
                }
                break;
        }
    }

    /**
     * Loads page 1 on a refresh, otherwise the next page, of the list favType names.
     */
    final void loadFavList(boolean refresh) {
        if (favType == null) return;
        // After pages 1 and 2, a load-more asks for page 3; a refresh asks for 1 again.
        page = refresh ? 1 : page + 1;
        loadManager.changeMoreBtn(50, -1, -1, page, favDataList.size() == 0);
        // "USER" picks the account list URL and any other value the device list URL, with the same
        // parameters for both.
        String url = "USER".equals(favType) ? StringManager.COLLECTION_LIST_V4_URL : StringManager.COLLECTION_LIST_URL;
        ReqEncyptInternet.in().doPostEncypt(url, listParams(page), new UserFavListLoadCallback(this, this));
    }

    void switchToUser() {
        favType = "USER";
        loadFavList(true);
    }

    void switchToDevice() {
        favType = "DEVICE";
        loadFavList(true);
    }

    /**
     * Removes one favourite of the device list.
     */
    void deleteFav(String code) {
        LinkedHashMap<String, String> params = deviceParams();
        params.put("type", "1");
        params.put("code", code);
        ReqEncyptInternet.in().doPostEncypt(StringManager.COLLECTION_ADD_URL, params, new UserFavEmptyCallback(this, this));
    }

    /**
     * Logged out with device favourites: offers a login, after which they can be merged. The
     * device list shows either way.
     */
    void showLoginSyncDialog(Activity activity) {
        // A finishing activity gets no dialog.
        if (activity.isFinishing()) return;
        DialogManager manager = new DialogManager(activity);
        // Not cancelable, so a button must close it; both buttons load the device list.
        manager.setCancelable(false);
        ViewManager viewManager = new ViewManager(manager);
        viewManager.setView(new TitleView(activity).setText("温馨提示").setTextBold(true));
        viewManager.setView(new MessageView(activity).setText("登录后可将本机收藏的菜谱同步到账号上以防丢失"));
        viewManager.setView(new HButtonView(activity)
                .setNegativeText("取消", v -> {
                    manager.cancel();
                    switchToDevice();
                })
                .setPositiveText("立即登录", v -> {
                    manager.cancel();
                    // The device list loads now, and loginPending set in toLogin makes onResume
                    // check again once login succeeds.
                    switchToDevice();
                    toLogin(activity);
                }));
        manager.createDialog(viewManager).show();
    }

    private void toLogin(Activity activity) {
        // Set before starting the login page so the onResume after it sees the flag.
        loginPending = true;
        LoginActivity.startActivity(activity);
    }

    void showSyncDialog() {
        // Hands syncFavorites and switchToDevice to FavHelper's tip dialog as its two actions.
        FavHelper.showTipDialog(this, this::syncFavorites, this::switchToDevice);
    }

    void syncFavorites() {
        FavHelper.instance().syncFav(new UserFavSyncResultCallback(this));
    }

    void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.ProgressDialog);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog_progress);
            // The window size is set once, when the dialog is created.
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Skipped when the activity is finishing or the dialog is already up, so repeated calls do
        // not stack.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    void dismissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null) progressDialog.cancel();
    }

    /**
     * The device key (cpcode + appid) names the device list; the login session names the account.
     */
    private static LinkedHashMap<String, String> deviceParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // cpcode is the stored per-install code, the same across launches.
        params.put("cpcode", ToolsDevice.getXhIMEI(XHApplication.in()));
        params.put("appid", Config.getConfig().appId);
        return params;
    }

    private static LinkedHashMap<String, String> listParams(int page) {
        LinkedHashMap<String, String> params = deviceParams();
        params.put("page", String.valueOf(page));
        // The page size is sent as a literal; the pageSize field is not read here.
        params.put("size", "10");
        return params;
    }

    /**
     * Asks page 1 of the device list whether the device has favourites.
     */
    public static void checkDeviceDataCount(OnHasDataCallback callback) {
        // Static and built on the application context, so it can run without this activity.
        ReqEncyptInternet.in().doPostEncypt(StringManager.COLLECTION_LIST_URL, listParams(1),
                new UserFavListCallback(XHApplication.in(), callback));
    }

    /**
     * Asks page 1 of the account list whether the account has favourites.
     */
    static void checkUserDataCount(OnHasDataCallback callback) {
        // Same parameters as the device check, sent to the account list URL.
        ReqEncyptInternet.in().doPostEncypt(StringManager.COLLECTION_LIST_V4_URL, listParams(1),
                new UserFavListCallback(XHApplication.in(), callback));
    }

    /**
     * Reads the account's favourite count from the user info.
     */
    public static void checkUserCollectionCount(OnHasDataCallback callback) {
        LoginHelper.getUserInfo(new UserCollectionCountCallback(callback));
    }

    public static void showSyncSuccessTip(Activity activity, final Runnable callback) {
        // Only passes through to DishDetail's tip.
        DishDetail.showSyncSuccessTip(activity, callback);
    }

    /**
     * Result of the count checks: either hasData or noData is called.
     */
    public interface OnHasDataCallback {
        void hasData();

        void noData();
    }
}
