/*
 * Resolves the distribution channel once per process and caches it in a static field.
 */
package acore.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号：取清单meta-data "UMENG_CHANNEL"，没有时为默认渠道
 */
public class ChannelUtil {
    public static final String DEFAULT_CHANNEL = "official";
    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            // The default is set first, so a failed lookup or a missing key leaves the default
            // cached, and the lookup is never retried.
            channel = DEFAULT_CHANNEL;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // String.valueOf also handles meta-data that was parsed as a number rather than a
                // string.
                if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null)
                    channel = String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            } catch (PackageManager.NameNotFoundException e) {
                Tools.showLog("getChannel:" + e.getMessage());
            }
        }
        return channel;
    }
}
