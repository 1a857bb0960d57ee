/*
 * Keeps a static handle to the running Application and runs one-time SDK setup at startup.
 * onCreate always records the instance first. It then checks the current process name, which
 * getCurrentProcessName finds by matching this process's pid against the running processes. Only
 * in the process whose name equals the hard-coded package string does it set up MobSDK push (alias
 * and tags) and Umeng analytics (app key and channel), and then delete a database named tbFavDish.
 * in() returns whatever onCreate stored, and is null before that.
 */
package acore.override;

import acore.tools.ChannelUtil;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiao.chu.R;

import java.util.List;

public class XHApplication extends Application {
    /**
     * Set in onCreate. The base activities read it through in() and treat null as a sign that the
     * app was reclaimed.
     */
    private static XHApplication instance;
    public static final String appTag = "shipudaquan";
    /**
     * Static guard, so the setup block runs at most once per process even if onCreate runs again.
     */
    private static boolean initialized;

    private void initMobServices() {
        MobSDK.init(this);
        MobPush.setAlias(appTag);
        MobPush.addTags(new String[]{"push", appTag});
    }

    private void initUmeng() {
        String channel = ChannelUtil.getChannel(this);
        UMConfigure.init(this, getString(R.string.umeng_appkey), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }

    public static XHApplication in() {
        return instance;
    }

    @Override
    public void onCreate() {// 初始化Application的参数
        super.onCreate();
        instance = this;

        // Each process of the app builds its own Application. The name check limits SDK setup to
        // one process. If the name is null, the equality fails and setup is skipped.
        if (!initialized && TextUtils.equals("com.galvidor.shipudaquan", getCurrentProcessName(this))) {
            initialized = true;
            initMobServices();
            initUmeng();
            // Any exception from deleting the database is swallowed so that startup still
            // finishes.
            try {
                deleteDatabase("tbFavDish");
            } catch (Exception e) {
            }
        }
    }

    private String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        // If the process list is unavailable, the result is null and the caller skips setup.
        if (processInfos == null){
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == pid && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return null;
    }

}
