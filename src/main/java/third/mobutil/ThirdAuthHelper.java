/*
 * Looks up the named ShareSDK platform, attaches the caller's listener and calls showUser(null),
 * so the listener receives the authorization and user-info result.
 */
package third.mobutil;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方授权：授权并取用户资料，结果以 ACTION_USER_INFOR 回到 listener。
 */
public class ThirdAuthHelper {

    public static void thirdAuth(Activity activity, String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.showUser(null);
    }
}
