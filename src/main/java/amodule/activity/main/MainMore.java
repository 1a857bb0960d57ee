/*
 * Builds the "mine" tab: a user header, a favourites and history group, a rating group, and
 * promotion rows configured by an online parameter. Built-in rows carry a tag string and share
 * this activity's onClick, which dispatches on the tag, while promotion rows open WebActivity
 * through their own listeners. The screen registers with ObserverManager for login and logout
 * events. A login sets pendingFavSync, and the next onResume, if the user is logged in and
 * FavHelper has not yet prompted, checks for device-side data through UserFav. Favourite syncing
 * runs through FavHelper, and showLoading and dismissProgressDialog share one lazily created
 * progress dialog.
 */
package amodule.activity.main;

import acore.Logic.LoginHelper;
import acore.Logic.ToastHelper;
import acore.override.activity.MainBaseCompatActivity;
import acore.tools.Tools;
import acore.tools.ToolsDevice;

import amodule.activity.UserFav;
import amodule.activity.UserHistory;
import amodule.activity.WebActivity;
import amodule.activity.login.LoginActivity;
import amodule.activity.login.UserActivity;
import amodule.model.User;
import amodule.tools.FavHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sysaro.observer.Event;
import com.sysaro.observer.IObserver;
import com.sysaro.observer.ObserverManager;
import com.xiao.chu.R;

import java.util.List;
import java.util.Map;

import third.umeng.OnLineParems;
import third.umeng.XHClick;

import xh.basic.tool.UtilString;

public class MainMore extends MainBaseCompatActivity implements View.OnClickListener, IObserver {

    public static final String vipTagKey = "vip"; //会员
    public static final String favTagKey = "fav"; //收藏
    public static final String browseTagKey = "browse"; //浏览记录
    public static final String goodCommentTagKey = "goodcomment"; //好评
    public static final String contactTagKey = "contact"; //联系我们

    private final String[] vipTags = {vipTagKey};
    private final String[] vipTitles = {"升级为VIP"};
    private final int[] vipIcons = {R.drawable.i_more_vip};

    /**
     * Tags, titles and icons are parallel arrays that addMenuItems reads by index, so each triple
     * must have equal lengths.
     */
    private final String[] favTags = {favTagKey, browseTagKey};
    private final String[] favTitles = {"我的收藏", "浏览记录"};
    private final int[] favIcons = {R.drawable.i_more_favor, R.drawable.i_more_record};

    private final String[] goodCommentTags = {goodCommentTagKey};
    private String[] goodCommentTitles = {"陛下，赏个好评吧"};
    private int[] goodCommentIcons = {R.drawable.i_more_praise};

    private ImageView userImage;
    private TextView userName, userDesc;

    /**
     * Created on the first showLoading and kept afterwards; dismissProgressDialog cancels it but
     * does not clear the field.
     */
    private Dialog progressDialog;

    private String statPage = "ADa_other";

    boolean isLoading = false;
    /**
     * Set by a USER_LOGIN event and cleared in onResume when the sync check starts.
     */
    boolean pendingFavSync = false; // 登录后待同步收藏

    /**
     * Full-screen, non-cancelable dialog, already showing when returned unless this screen is
     * finishing.
     */
    private Dialog showProgressDialog() {
        Dialog loadingDialog = new Dialog(this, R.style.ProgressDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.dialog_progress);
        Window window = loadingDialog.getWindow();
        // The window is stretched to fill the screen before the dialog is shown.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (!isFinishing())
            loadingDialog.show();
        return loadingDialog;
    }

    /**
     * 取消ProgressDialog
     */
    final void dismissProgressDialog() {
        // Null until showLoading has run once; after that, the same dialog is cancelled here and
        // can be shown again.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        TextView versionNameView = findViewById(R.id.more_version_name);
        // Shows the version name with a "v" prefix.
        versionNameView.setText("v" + ToolsDevice.getVerName(this));
        findViewById(R.id.user_layout).setOnClickListener(this);
        userImage = findViewById(R.id.user_image);
        userName = findViewById(R.id.user_name);
        userDesc = findViewById(R.id.user_desc);

        LinearLayout adGroup = findViewById(R.id.more_group1);
        LinearLayout favGroup = findViewById(R.id.more_group2);
        LinearLayout goodCommentGroup = findViewById(R.id.more_group3);


        // The line2 and line3 dividers are made visible after their groups are filled.
        addMenuItems(favGroup, favTags, favTitles, favIcons);
        findViewById(R.id.line2).setVisibility(View.VISIBLE);
        addMenuItems(goodCommentGroup, goodCommentTags, goodCommentTitles, goodCommentIcons);
        findViewById(R.id.line3).setVisibility(View.VISIBLE);
        //间隔添加广告
        String moreADData = OnLineParems.getMoreADData(this);
        // adGroup receives only promotion rows, added from the online parameter.
        addAdItems(adGroup, moreADData);
    }

    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {
        // Called from onResume, so the header refreshes on returning from the login or profile
        // screens.
        if (LoginHelper.isLogin()) {
            User user = LoginHelper.getUser();
            Glide.with(this).load(user.getHeadPortraitPath()).into(userImage);
            userName.setText(user.getNickName());
            // Shows the registration date followed by the "joined" suffix.
            userDesc.setText(user.getReg_date() + "加入");
        } else {
            userImage.setImageResource(R.drawable.i_more_user_icon);
            userName.setText("立即登录");
            userDesc.setText("登录后可收藏喜欢的作品");
        }
    }

    /**
     * 弹出登录后同步收藏确认对话框
     */
    final void showFavSyncTip() {
        // Passes syncFavorites as the confirm action and null for the other action.
        FavHelper.showTipDialog(this, this::syncFavorites, null);
    }

    /**
     * 显示ProgressDialog
     */
    final void showLoading() {
        if (progressDialog == null) {
            // The first call creates the dialog and already shows it; the isShowing check then
            // prevents a second show.
            progressDialog = showProgressDialog();
        }
        if (!isFinishing() && !progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * 同步登录前创建的收藏和浏览数据
     */
    final void syncFavorites() {
        // The sync result is handled by FavSyncResultCallback, which holds this activity.
        FavHelper.instance().syncFav(new FavSyncResultCallback(MainMore.this));
    }

    @Override
    public void notify(Event event) {
        // Events without a name are ignored. Only USER_LOGIN changes state, and the sync itself
        // waits for onResume.
        if (event == null || event.name == null) return;
        switch (event.name) {
            case "USER_LOGIN": {
                pendingFavSync = true;
                break;
            }
            case "USER_LOGOUT": {
                break;
            }
            default:
        }
    }

    @Override
    public void onClick(View v) {
        // The header is matched by id before tags are read, since it has no tag. When logged out,
        // checkLogin opens the login screen instead of the profile.
        if (v.getId() == R.id.user_layout) {
            if (checkLogin())
                UserActivity.startActivity(this, UserActivity.USER_INFO_TYPE);
            return;
        }
        String tag = (String) v.getTag();
        // Views without a string tag are ignored.
        if (tag == null) {
            return;
        }
        switch (tag) {
            case vipTagKey:
                ToastHelper.showToast(this, "即将开启");
                break;
            case favTagKey:
                XHClick.mapStat(this, statPage, "我的收藏", "");
                startActivity(new Intent(this, UserFav.class));

                break;
            case browseTagKey:
                XHClick.mapStat(this, statPage, "浏览记录", "");
                startActivity(new Intent(this, UserHistory.class));
                break;
            case goodCommentTagKey:
                XHClick.mapStat(this, statPage, "赏个好评", "");
                Tools.goPing(this);
                break;
            case contactTagKey:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("", 0, 0, R.layout.a_main_more);
        if (Main.instance != null && Main.instance.activityMap != null)
            Main.instance.activityMap.put("MainMore", this);
        initViews();
        // Registered after initViews. A logout event arrives here too but causes no change in
        // notify.
        ObserverManager.registerObserver(this, "USER_LOGIN", "USER_LOGOUT");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        //登录后同步收藏
        if (pendingFavSync && LoginHelper.isLogin() && !FavHelper.syncPrompted) {
            pendingFavSync = false;
            FavHelper.syncPrompted = true;
            UserFav.checkDeviceDataCount(new FavHasDataCallback(MainMore.this));
        }
    }

    private void addMenuItems(LinearLayout layout, String[] tags, String[] titles, int[] icons) {
        LayoutInflater inflater = LayoutInflater.from(this);

        int size = titles.length;
        for (int i = 0; i < size; i++) {
            // Inflated without a parent; layout.addView attaches it.
            View vg = inflater.inflate(R.layout.a_main_more_item, null);
            vg.setTag(tags[i]);
            vg.setOnClickListener(this);
            // The last row of each group hides its bottom divider.
            if (i == size - 1) {
                vg.findViewById(R.id.more_item_line).setVisibility(View.GONE);
            }
            // Compared against the first favourites title, so only the "我的收藏" row hides its arrow,
            // in whichever group it appears.
            if (favTitles[0].equals(titles[i])) {
                vg.findViewById(R.id.more_item_go).setVisibility(View.GONE);
            }
            ((ImageView) vg.findViewById(R.id.more_item_icon)).setImageResource(icons[i]);
            ((TextView) vg.findViewById(R.id.more_item_text)).setText(titles[i]);
            layout.addView(vg);
        }
    }

    /**
     * 检测登录
     */
    private boolean checkLogin() {
        if (LoginHelper.isLogin()) {
            return true;
        } else {
            LoginActivity.startActivity(this);
            return false;
        }
    }

    //推广广告+-------

    /**
     * 动态添加推广广告并关联跳转
     */
    private void addAdItems(LinearLayout layout, String adList) {
        // A null or empty parameter leaves the group unchanged.
        if (TextUtils.isEmpty(adList)) return;
        List<Map<String, String>> adData = UtilString.getListMapByJson(adList);
        int count = layout.getChildCount();
        boolean line = false;//默认没有线
        // line is decided once, from whether the group already had children when this method was
        // called.
        if (count > 0) {
            line = true;//有了线，就加上，默认没有线
        }
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0, size = adData.size(); i < size; i++) {
            final Map<String, String> itemMap = adData.get(i);

            // A row is added only when isShow is not "1" and title, imageurl and url are all
            // non-empty.
            if (!"1".equals(itemMap.get("isShow")) && !TextUtils.isEmpty(itemMap.get("title"))
                    && !TextUtils.isEmpty(itemMap.get("imageurl")) && !TextUtils.isEmpty(itemMap.get("url"))) {
                if (!adData.isEmpty() && line) {
                    // Restores the divider on the row above, which may have been hidden as the
                    // last row of its group.
                    View lastItem = layout.getChildAt(layout.getChildCount() - 1);
                    lastItem.findViewById(R.id.more_item_line).setVisibility(View.VISIBLE);
                }
                View adVg = inflater.inflate(R.layout.a_main_more_item, null);
                // Clicking opens WebActivity with the row's title and url; these rows do not go
                // through onClick.
                adVg.setOnClickListener(view -> WebActivity.startActiivty(MainMore.this, itemMap.get("title"), itemMap.get("url")));

                // Only the entry at the last index of adData hides its divider; if that entry is
                // skipped, the last row actually added keeps its divider.
                if (i == adData.size() - 1) {
                    View adLine = adVg.findViewById(R.id.more_item_line);
                    adLine.setVisibility(View.GONE);
                }
                ImageView image = adVg.findViewById(R.id.more_item_icon);
                // Loads the icon from the entry's imageurl without a transition animation.
                Glide.with(this).load(itemMap.get("imageurl")).dontAnimate().into(image);
                ((TextView) adVg.findViewById(R.id.more_item_text)).setText(itemMap.get("title"));
                layout.addView(adVg);
            }
        }
    }

}
