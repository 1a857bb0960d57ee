/*
 * Each getter reads one online-config parameter by its fixed key through OnlineConfigAgent and
 * returns the string as it is; callers parse the JSON.
 */
package third.umeng;

import android.content.Context;

import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * 友盟在线参数
 */
public class OnLineParems {

    /** 广告总配置（JSON） */
    public static String getAdId(Context context) {
        return getParams(context, "adConfig");
    }

    /** "我的"页间隔广告（JSON） */
    public static String getMoreADData(Context context) {
        return getParams(context, "moreADData");
    }

    /** 随机推广配置（JSON） */
    public static String getRandPromotionConfig(Context context) {
        return getParams(context, "randPromotion");
    }

    private static String getParams(Context context, String key) {
        return OnlineConfigAgent.getInstance().getConfigParams(context, key);
    }
}
