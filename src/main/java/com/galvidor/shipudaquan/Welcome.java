/*
 * Splash activity that picks a start path from its intent and ends by opening Main. The normal
 * path sets up handlers, libraries and statistics, then checks permissions, going through
 * PermissionsActivity when any are missing. Once permissions are granted, it posts an 8-second
 * fallback jump, a 200 ms data init on a worker thread and the splash ad, whose events can make
 * the jump immediate. The second-launch path skips library and statistics setup, and the push path
 * hands the intent to a running Main or falls back to the normal path. Each task clears the shared
 * handler and task fields when it runs, so later scheduling calls become no-ops.
 */
package com.galvidor.shipudaquan;

import acore.Logic.AppCommon;
import acore.override.XHApplication;
import acore.tools.ApiDomainHelper;
import acore.tools.ChannelUtil;
import acore.tools.Tools;
import acore.tools.ToolsDevice;

import amodule.activity.main.Main;
import amodule.view.HomeAdControl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galvidor.shipudaquan.permission.PermissionsActivity;
import com.galvidor.shipudaquan.permission.PermissionsManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.onlineconfig.OnlineConfigAgent;

import plug.basic.LoadImage;
import plug.basic.ReqInternet;
import plug.basic.XHConf;

import third.ad.tools.AdConfigTools;
import third.ad.tools.AdPlayIdConfig;
import third.ad.tools.GdtAdTools;

public class Welcome extends AppCompatActivity {

    /**
     * Static, so the one-time work in onWindowFocusChanged runs at most once per process rather
     * than once per Welcome instance.
     */
    public static boolean firstFocus = true;// 窗口第一次获得焦点

    /**
     * HomeDataInitTask sets this to null when it runs, which turns later scheduleInitTask calls
     * into no-ops.
     */
    Runnable initTask = new HomeDataInitTask(this);

    /**
     * LaunchMainRunnable sets this to null when it runs, so scheduleMainJump does nothing once the
     * jump has happened.
     */
    Runnable jumpTask = new LaunchMainRunnable(this);

    /**
     * Bound to the worker HandlerThread; it stays null until initHandlers runs and becomes null
     * again when the init task runs.
     */
    Handler workHandler;

    /**
     * Stays null until initHandlers runs, for example on the push path when Main is alive, and
     * scheduleMainJump ignores calls while it is null.
     */
    Handler mainHandler;

    private ViewGroup adContainer;

    /**
     * Passed to the ad SDK as its skip button and made visible by SplashAdListener.onAdPresent.
     */
    TextView skipView;//跳过按钮
    ViewGroup welcomeBottom;//闪屏View

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Must run after setContentView, because before that the ids are not found.
     */
    private void bindViews() {
        welcomeBottom = (ViewGroup) findViewById(R.id.welcome_bottom);
        adContainer = (ViewGroup) findViewById(R.id.relativelalyout);
        skipView = (TextView) findViewById(R.id.skip);
    }

    private void initHandlers() {
        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread workerThread = new HandlerThread(Welcome.class.getSimpleName());
        // The thread is started before getLooper, because HandlerThread only supplies its looper
        // once it is running.
        workerThread.start();
        workHandler = new Handler(workerThread.getLooper());
    }

    /**
     * On this path, when Main is alive, no layout or handlers are set up. Welcome closes and Main
     * receives the push intent instead.
     */
    private void launchFromPush() {
        Tools.showLog("Welcome onCreate:onWelcomePush");
        if (Main.instance == null)
            launchNormally();
        else {
            finish();
            // send new intent to main
            Main.instance.notifyIntentChanged(getIntent());
        }
    }

    private void launchNormally() {
        Tools.showLog("Welcome onCreate:onWelcomeSys");
        setContentView(R.layout.a_welcome);
        bindViews();
        long startTime = System.currentTimeMillis();
        initAllForSys();
        long beforePermissionTime = System.currentTimeMillis();
        Tools.showLog("Welcome onCreate: beforePermission " + (beforePermissionTime - startTime));
        // Request code 10000 is not checked in onActivityResult, which looks only at the result
        // code.
        if (!PermissionsManager.checkAppPermissions(Welcome.this)) {
            Intent intent = new Intent(this, PermissionsActivity.class);
            startActivityForResult(intent, 10000);
        } else {
            onPermissionsGranted();
        }
        Log.d("shipudaquan", "onCreate: afterPermission " + (System.currentTimeMillis() - beforePermissionTime));
    }

    /**
     * Unlike launchNormally, this path skips library and statistics setup. When permissions are
     * already held it also skips scheduleInitTask, although the onActivityResult route still runs
     * it through onPermissionsGranted.
     */
    private void launchSecondLaunch() {
        Tools.showLog("Welcome onCreate:onWelcomeSecondLaunch");
        setContentView(R.layout.a_welcome);
        bindViews();
        long startTime = System.currentTimeMillis();
        initHandlers();
        long beforePermissionTime = System.currentTimeMillis();
        Tools.showLog("Welcome onCreate: beforePermission " + (beforePermissionTime - startTime));
        if (!PermissionsManager.checkAppPermissions(Welcome.this)) {
            Intent intent = new Intent(this, PermissionsActivity.class);
            startActivityForResult(intent, 10000);
        } else {
            scheduleMainJump(true);
            loadSplashAd();
        }
        Log.d("shipudaquan", "onCreate: afterPermission " + (System.currentTimeMillis() - beforePermissionTime));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The granted flag proceeds and the finish flag closes Welcome. Otherwise permissions are
        // checked again, and PermissionsActivity is reopened, except on older Gionee systems,
        // where no further action is taken here.
        if (resultCode == PermissionsManager.resultCode) {
            if (data.getBooleanExtra(PermissionsManager.resultDataKey, false))
                onPermissionsGranted();
            else {
                if (data.getBooleanExtra(PermissionsManager.finishKey, false))
                    finish();
                else {
                    if (PermissionsManager.checkAppPermissions(this))
                        onPermissionsGranted();
                    else if (!isGioneeOldOs()) {
                        Intent intent = new Intent(this, PermissionsActivity.class);
                        startActivityForResult(intent, 10000);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Any value outside the three known constants takes the normal launch path.
        int way = WelcomeHelper.getOpenWayByIntent(getIntent());
        switch (way) {
            case WelcomeHelper.OPEN_WAY_NORMAL:
                launchNormally();
                break;
            case WelcomeHelper.OPEN_WAY_SECOND:
                launchSecondLaunch();
                break;
            case WelcomeHelper.OPEN_WAY_PUSH:
                launchFromPush();
                break;
            default:
                launchNormally();
                break;
        }
    }

    private void initAllForSys() {
        // Handlers are created first, because onPermissionsGranted posts to them.
        initHandlers();

        initLibraries();

        initStatistics();
    }

    private void scheduleInitTask() {
        if (workHandler != null && initTask != null) {
            // Clearing the queue leaves a single pending init even when permissions are granted
            // more than once.
            workHandler.removeCallbacksAndMessages(null);
            workHandler.postDelayed(initTask, 200);
        }
    }

    private void initLibraries() {
        LoadImage.init(this);
        XHConf.init(this);
        ReqInternet.init(getApplicationContext());
    }

    private void initStatistics() {
        StatConfig.setDebugEnable(true);
        StatService.registerActivityLifecycleCallbacks(getApplication());
        StatConfig.setInstallChannel(this, ChannelUtil.getChannel(this));
        // Statistics are sent every minute, and a failure to start the service is only printed, so
        // the launch continues.
        StatConfig.setSendPeriodMinutes(1);
        StatService.setContext(getApplication());
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.7");
        } catch (MtaSDkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, and called from the worker thread by HomeDataInitTask, so it takes its context from
     * the application instead of this activity. Reports are delayed by 5000 ms and tagged with the
     * channel and a device id.
     */
    public static void initBugly() {
        Context ctx = XHApplication.in();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(ctx);
        strategy.setAppChannel(ChannelUtil.getChannel(ctx));  //设置渠道
        strategy.setAppReportDelay(5000);                      //延迟5s上报
        CrashReport.initCrashReport(ctx, ctx.getString(R.string.bugly_id), false, strategy);
        CrashReport.setUserId(ToolsDevice.getXhIMEI(ctx));
    }

    /**
     * Runs only when the ad config enables "welcomeID". A non-null configured id replaces
     * GdtAdTools.splashId; otherwise its current value is used.
     */
    private void loadSplashAd() {
        Log.d("shipudaquan", "loadAd: ");
        boolean isShowAd = AdConfigTools.getInstance().isShowAd(this, AdPlayIdConfig.welcomeId);
        if (isShowAd) {
            String adId = AdConfigTools.getInstance().getAdIdData(this, AdPlayIdConfig.welcomeId);
            if (adId != null) {
                GdtAdTools.splashId = adId;
            }
            // When no ad is shown, nothing calls the listener and the 8-second fallback jump stays
            // in place.
            GdtAdTools.newInstance().showSplashAD(
                    this,
                    adContainer,
                    skipView,
                    GdtAdTools.splashId,
                    new SplashAdListener(this));
        }
    }

    private void onPermissionsGranted() {
        // The fallback jump is posted before the ad loads, so Main opens within 8 seconds even if
        // the ad never reports back.
        scheduleMainJump(true);
        scheduleInitTask();
        loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Paired with onAttachedToWindow, which sets the flag true.
        Main.mainAlive = false;
        // The worker thread ends; an init task still queued on it (200 ms out) runs first.
        // Read once, because the init task clears the field from the worker thread.
        Handler worker = workHandler;
        if (worker != null)
            worker.postDelayed(worker.getLooper()::quitSafely, 200);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Main.mainAlive = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Deferred until the window first gains focus rather than run in onCreate. It refreshes
        // online config, ad data, promotion data and the API domain.
        if (hasFocus && firstFocus) {
            firstFocus = false;
            /**配置debug模式*/
            OnlineConfigAgent.getInstance().setDebugMode(true);
            /**
             * 进行更新*/
            OnlineConfigAgent.getInstance().updateOnlineConfig(getApplicationContext());
            /**获取后台广告数据*/
            HomeAdControl.getInstance().getAdData(this);
            //获取首页广告
            HomeAdControl.getInstance().getHomeTieShiAd(this);
            /**保存随机推广数据*/
            AppCommon.saveRandPromotionData(this);
            /**更新api域名*/
            ApiDomainHelper.updateApiDomain(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Skipping super keeps back from closing the splash screen, so only the jump or the finish
        // paths can end it.
        return;// don't go back
    }

    /**
     * True only when the manufacturer is gionee, in lower case, and the SDK is at most 23. For
     * example, SDK 23 gives true and SDK 24 gives false.
     */
    private boolean isGioneeOldOs() {
        if (TextUtils.equals(Build.MANUFACTURER.toLowerCase(), "gionee")) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk <= Build.VERSION_CODES.M) // Android 6.0
                return true;
        }
        return false;
    }

    final void scheduleMainJump(boolean delay) {
        if (mainHandler != null && jumpTask != null) {
            // Removing the pending jump first keeps a single jump queued. For example, the 8000 ms
            // post from onPermissionsGranted is replaced by a 0 ms post when the ad is dismissed
            // after 3 seconds.
            mainHandler.removeCallbacks(jumpTask);
            mainHandler.postDelayed(jumpTask, delay ? 8000
                    : 0);
        }
    }

}
