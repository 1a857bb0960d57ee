/*
 * Reads the online parameter apiDomain and, when it is non-empty, stores API_HOST_PREFIX, the
 * domain and a trailing slash in apiBaseUrl.
 */
package acore.tools;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * 在线参数"apiDomain"给出新的API域名时，StringManager.replaceUrl 用它替换 BASE_URL
 */
public class ApiDomainHelper {
    /**
     * Stays null until a non-empty domain is read; an empty later value keeps the previous one.
     */
    public static String apiBaseUrl;

    public static void updateApiDomain(Context context) {
        String domain = OnlineConfigAgent.getInstance().getConfigParams(context, "apiDomain");
        if (!TextUtils.isEmpty(domain))
            apiBaseUrl = StringManager.API_HOST_PREFIX + domain + "/";
    }
}
