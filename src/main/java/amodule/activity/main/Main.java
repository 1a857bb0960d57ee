/*
 * Hosts three tab screens inside one activity through a LocalActivityManager and XiangHaTabHost,
 * with a bottom bar whose child views are paired by index with the tabClasses, tabTitles and
 * tabIcons arrays. onCreate reads the starting tab and an optional urlRule from the launching
 * intent, builds the views and registers one content intent per tab. It then selects the starting
 * tab and runs guide, rating, push, privacy and login setup. Every tab change goes through
 * selectTab, which switches the host and recolours the bar. The static instance and the public
 * activityMap are shared with the hosted tabs, which register themselves there, and doExit
 * implements a press-twice-to-quit flow.
 */
package amodule.activity.main;

import acore.Logic.AppCommon;
import acore.Logic.LoginHelper;
import acore.tools.GoodCommentManager;
import acore.tools.GuideManager;
import acore.tools.Tools;
import acore.widget.XiangHaTabHost;

import amodule.activity.AllClassisfy;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privacylib.PrivacyManager;
import com.xiao.chu.R;

import java.util.HashMap;
import java.util.Map;

import plug.basic.ReqInternet;

import third.push.PushUtil;
import third.umeng.XHClick;

import xh.basic.tool.UtilLog;

public class Main extends Activity implements View.OnClickListener {

    //********************** 静态变量定义 *****************************

    public static boolean mainAlive;

    /**
     * Set to the newest Main in onCreate; tab screens read it to reach activityMap.
     */
    public static Main instance;

    /**
     * Starts at 1000 and is set to 0 when doExit quits the app.
     */
    public static int sessionId = 1000;

    //********************** 成员变量定义 *****************************

    private LocalActivityManager activityManager;

    private XiangHaTabHost tabHost;

    private LinearLayout tabContainer;

    private View[] tabViews;// tab对应的view

    private RelativeLayout rootLayout;

    /**
     * Counts exit presses in doExit: the first press raises it to 1, and a second press while it
     * is still 1 quits.
     */
    int exitPressCount = 0;

    /**
     * Index i of this array, tabTitles and tabIcons describes the same tab; selectTab only accepts
     * 0 to 2, so its bound must change if a tab is added.
     */
    private Class<?>[] tabClasses = new Class<?>[]{
            MainHomePageNew.class,
            AllClassisfy.class,
            MainMore.class};// 底部按钮真正执行的动作

    private String[] tabTitles = new String[]{
            "首页",
            "分类",
            "我的"
    };

    private int[] tabIcons = new int[]{
            R.drawable.tab_index,
            R.drawable.tab_class,
            R.drawable.tab_mine};

    /**
     * MainHomePageNew and MainMore add themselves here in their onCreate; onClick switches tabs
     * only once the map holds at least one entry.
     */
    public Map<String, Activity> activityMap = new HashMap<>();

    /**
     * Read from the launch extra "tab"; Bundle.getInt yields 0 when the key is absent, so the home
     * tab is the default.
     */
    private int initialTab = 0;

    /**
     * Optional launch extra that is forwarded only to the first tab's intent.
     */
    private String urlRule;

    private String tabStatName = "homeBottom_tab";

    private boolean windowFocused = false;

    //********************** 方法定义 *****************************

    public void notifyIntentChanged(Intent intent) {
        // Sends an intent delivered after launch through the same delayed payload handling as the
        // launch intent.
        handleIntent(intent);
    }


    private void initTabs() {

        // Sized from tabClasses but filled by iterating tabTitles; both hold three entries, and
        // the bar layout needs at least that many children, or getChildAt returns null.
        tabViews = new View[tabClasses.length];

        for (int i = 0; i < tabTitles.length; i++) {
            tabViews[i] = tabContainer.getChildAt(i);
            tabViews[i].findViewById(R.id.tab_linearLayout).setOnClickListener(this);

            ((TextView) tabViews[i].findViewById(R.id.textView1)).setText(tabTitles[i]);

            ((ImageView) tabViews[i].findViewById(R.id.iv_itemIsFine)).setImageResource(tabIcons[i]);

            if (urlRule != null && i == 0) {
                Intent intent = new Intent(this, tabClasses[i]);
                intent.putExtra("urlRule", urlRule);
                // Content ids are the tab index as a string: "0", "1" and "2".
                tabHost.addContent(i + "", intent);
                // Removed from Main's own intent after being copied into the home tab's intent, so
                // later reads of getIntent() no longer see it; the urlRule field itself keeps its
                // value.
                getIntent().removeExtra("urlRule");
            } else {
                tabHost.addContent(i + "", new Intent(Main.this, tabClasses[i]));
            }

        }
    }

    /**
     * 初始化布局和tabHost
     */
    private void initViews() {
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.a_main);
        rootLayout = findViewById(R.id.main_root_layout);
        tabHost = findViewById(R.id.xiangha_tabhost);
        // The tab host needs the activity manager, so onCreate must create it and call
        // dispatchCreate before initViews.
        tabHost.setup(activityManager);
        tabContainer = findViewById(R.id.linear_item);
    }

    private void checkPrivacy() {
        // The dialog is built only when PrivacyManager reports it should show. The link handler
        // opens the privacy page with the app's visible label URL-encoded as a query parameter.
        if (PrivacyManager.checkShowEnable(this)) {
            PrivacyManager privacyManager = new PrivacyManager(this);
            privacyManager.setColor(getResources().getString(R.color.colorPrimary));
            privacyManager.setPrivacyTextClickListener(() -> AppCommon.openUrl(this,
                    "http://appweb.recipes.example/vip/userPrivacy?isHasHead=2&appName="
                            + Uri.encode(getPackageManager().getApplicationLabel(getApplicationInfo()).toString())));
            privacyManager.setOnNegativeClickListener(() -> {
                privacyManager.showDefaultNegativeDialog(this);
            });
            privacyManager.showPrivacyDialog();
        }
    }

    /**
     * 退出
     */
    public void doExit(final Activity act, boolean isBack) {
        // The cache is cleared on every call, including a first press that only shows a toast.
        AppCommon.clearCache();//清除本次缓存
        // Quitting is considered when the home tab is showing or the call is not from Back. A Back
        // press on another tab just returns to tab 0 and leaves the press count alone.
        if (tabHost.getCurrentTab() == 0 || !isBack) {
            //退出
            if (exitPressCount < 1) {
                exitPressCount += 1;
                Tools.showToast(this, "再点击一次退出应用");
                new Handler().postDelayed(new ResetRunnable(this), 5000);//5秒后重置
            } else {

                // Starting the launcher first moves the task to the background. Push registration,
                // request cleanup and finish then run before System.exit ends the process.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(homeIntent);
                sessionId = 0;
                PushUtil.regestPush(act);
                ReqInternet.in().finish(); //移除本次请求
                finish();
                System.exit(1);
            }
        } else {
            selectTab(0);
        }
    }

    @Override
    public void onClick(View view) {
        // 点击底部导航
        int count = tabViews.length;
        // Compares the clicked view with each tab's clickable layout. A match selects that tab and
        // logs a click stat, and any error from selecting is reported rather than thrown.
        for (int i = 0; i < count; i++) {
            int position = 0;
            if (view == tabViews[i].findViewById(R.id.tab_linearLayout)) {
                position = i;
                if (activityMap != null && activityMap.size() > 0) {
                    try {
                        selectTab(position);
                    } catch (Exception e) {
                        UtilLog.reportError("", e);
                    }
                    // 点击底部某个按钮统计
                    XHClick.mapStat(this, tabStatName, "tab_name", "" + tabTitles[position]);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before initTabs, because initTabs uses urlRule to decide how the first tab's
            // intent is built.
            initialTab = bundle.getInt("tab");
            urlRule = bundle.getString("urlRule");
        }
        activityManager = new LocalActivityManager(this, true);
        // Restores the hosted activities' state from savedInstanceState before any tab content is
        // added.
        activityManager.dispatchCreate(savedInstanceState);
        initViews();
        initTabs();

        // selectTab ignores values outside 0 to 2, so a bad "tab" extra leaves both the host and
        // the bar colours unchanged.
        selectTab(initialTab);

        GuideManager.otherAppGuide(this);
        GoodCommentManager.getInstance().startGoodComment(this);

        //友盟推送
        PushUtil.unRegestPush(this);

        // The launch intent gets the same delayed handling as intents passed to
        // notifyIntentChanged.
        handleIntent(getIntent());

        checkPrivacy();
        LoginHelper.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the hosted tabs along with Main; isFinishing tells the manager whether Main is
        // going away.
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The hosted tabs are destroyed with Main.
        activityManager.dispatchDestroy(isFinishing());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!windowFocused) windowFocused = true;
    }

    /**
     * 选择指定位置的tab
     */
    public void setCurrentTabByClass(Class<?> cls) {
        // A tab is matched by exact class equality; a class not in tabClasses leaves the selection
        // unchanged.
        int size = tabClasses.length;
        for (int i = 0; i < size; i++) {
            if (tabClasses[i].equals(cls)) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * 改变指定位置图片颜色
     */
    public void setCurrentText(int currentTab) {
        // The selected tab gets the accent text colour and a selected icon, and every other tab
        // gets the grey colour and an unselected icon. The pressed state is cleared on all of
        // them.
        int count = tabViews.length;
        for (int i = 0; i < count; i++) {
            if (i == currentTab) {
                ((TextView) tabViews[i].findViewById(R.id.textView1)).setTextColor(Color.parseColor("#ff6c00"));

                tabViews[i].findViewById(R.id.iv_itemIsFine).setSelected(true);
                tabViews[i].findViewById(R.id.iv_itemIsFine).setPressed(false);
            } else {
                ((TextView) tabViews[i].findViewById(R.id.textView1)).setTextColor(Color.parseColor("#888888"));

                tabViews[i].findViewById(R.id.iv_itemIsFine).setSelected(false);
                tabViews[i].findViewById(R.id.iv_itemIsFine).setPressed(false);
            }
        }
    }

    /**
     * 选择tab的指定某一个
     */
    private void selectTab(int position) {
        // The upper bound of 3 matches the three entries in tabClasses.
        if (position > -1 && position < 3) {
            tabHost.setCurrentTab(position);
            setCurrentText(position);
        }
    }

    private void handleIntent(Intent intent) {
        // The payload runnable is posted with a 100 ms delay on the main looper instead of running
        // inline, so it runs only after the caller, such as onCreate, has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new PlayloadRunnable(this, intent), 100);//转移数据，再跳转
    }
}
