/*
 * Names the ShareSDK platforms used by BarShare. getBarShare builds one with an empty message and
 * label, so it shows no toast and records no stat.
 */
package third.share;

import acore.tools.StringManager;

import android.app.Activity;

/**
 * 分享平台名（ShareSDK）与分享入口
 */
public class ShareTools {
    public static final String WECHAT = "Wechat";
    public static final String WECHAT_MOMENTS = "WechatMoments";
    public static final String QQ = "QQ";

    public static String DEFAULT_SHARE_URL = StringManager.DOWNLOAD_URL;

    public static BarShare getBarShare(Activity activity) {
        return new BarShare(activity, "", "");
    }
}
