/*
 * Shared app actions: openUrl sends web addresses to WebActivity and app links to the manifest
 * activity whose class name matches, passing query pairs as extras, while clearCache and
 * saveRandPromotionData each start their task on a new thread and return at once.
 */
package acore.Logic;

import acore.tools.Tools;

import amodule.activity.WebActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ListView;

/**
 * 应用公共逻辑
 */
public class AppCommon {
    /** 应用内链接的后缀：<页面类名>.app?key=value&... ，"i."开头的key按int传 */
    public static final String APP_LINK_SUFFIX = ".app";

    /**
     * 打开链接：http(s) 用 WebActivity 打开；应用内链接（如 "DishDetail.app?code=1001"）
     * 打开清单中同名的页面，参数作为extras
     */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url))
            return;
        if (url.matches("(?i)^https?://.*")) {
            WebActivity.startActiivty(activity, "", url);
            return;
        }
        int query = url.indexOf('?');
        String name = query < 0 ? url : url.substring(0, query);
        // Only a name ending in .app is looked up; anything else, or a name with no matching
        // activity, is logged and dropped. For DishDetail.app?code=1001 the lookup key is
        // DishDetail.
        String screen = name.endsWith(APP_LINK_SUFFIX) ? findScreen(activity, name.substring(0, name.length() - APP_LINK_SUFFIX.length())) : null;
        if (screen == null) {
            Tools.showLog("openUrl unknown link:" + url);
            return;
        }
        Intent intent = new Intent().setClassName(activity, screen);
        if (query >= 0) {
            for (String pair : url.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                // Skips pairs with no '=' or with an empty key; an empty value such as a= is still
                // passed as an empty string.
                if (eq <= 0)
                    continue;
                String key = Uri.decode(pair.substring(0, eq));
                String value = Uri.decode(pair.substring(eq + 1));
                // Keys with the i. prefix lose it and go in as int: i.page=2 gives extra page=2,
                // and i.page=x gives 0. Other values stay strings, so code=1001 arrives as the
                // String 1001.
                if (key.startsWith("i."))
                    intent.putExtra(key.substring(2), Tools.parseIntOfThrow(value, 0));
                else
                    intent.putExtra(key, value);
            }
        }
        activity.startActivity(intent);
    }

    /** 清单里类名为 screen 的页面 */
    private static String findScreen(Context context, String screen) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            // Matching is on the dot-prefixed suffix, so the first manifest activity ending in
            // .DishDetail wins, whatever its package.
            for (ActivityInfo info : activities)
                if (info.name.endsWith("." + screen))
                    return info.name;
        } catch (PackageManager.NameNotFoundException e) {
            Tools.showLog("findScreen:" + e.getMessage());
        }
        return null;
    }

    /** 清除本次缓存 */
    public static void clearCache() {
        new Thread(new ClearCacheTask()).start();
    }

    /** 获取并保存随机推广数据 */
    public static void saveRandPromotionData(Context context) {
        new Thread(new PromotionRequestTask(context)).start();
    }

    public static void scrollToIndex(ListView listView, int index) {
        listView.setSelection(index);
    }
}
