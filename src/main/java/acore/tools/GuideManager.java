/*
 * Shows a one-time dialog for the link in the online parameter otherAppGuide, and opens the link
 * through AppCommon.openUrl when the user confirms.
 */
package acore.tools;

import acore.Logic.AppCommon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Map;

/**
 * 其他应用引导：在线参数"otherAppGuide"（{"title","url"}）有链接且未展示过时弹窗，每个链接只展示一次
 */
public class GuideManager {

    public static void otherAppGuide(final Activity activity) {
        Map<String, String> guide = StringManager.getFirstMap(OnlineConfigAgent.getInstance().getConfigParams(activity, "otherAppGuide"));
        final String url = guide.get("url");
        SharedPreferences sp = activity.getSharedPreferences("otherAppGuide", Context.MODE_PRIVATE);
        // The flag is keyed by the url itself, so publishing a different url shows the dialog
        // again, while an empty url shows nothing.
        if (TextUtils.isEmpty(url) || sp.getBoolean(url, false))
            return;
        // Marked as shown before the dialog opens, so dismissing it also counts.
        sp.edit().putBoolean(url, true).commit();
        new AlertDialog.Builder(activity)
                .setMessage(guide.get("title"))
                .setPositiveButton("去看看", (dialog, which) -> AppCommon.openUrl(activity, url))
                .setNegativeButton("取消", null)
                .show();
    }
}
