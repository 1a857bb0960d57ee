/*
 * Reads the "url" extra of a launch Bundle and opens it through AppCommon.openUrl when it is
 * present and non-empty; a null bundle or an empty url does nothing.
 */
package third.mobutil;

import acore.Logic.AppCommon;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 推送、外链启动携带的链接：extras 的 "url"，交给 AppCommon.openUrl 打开。
 */
public class PlayloadDelegate {
    private static final String URL_KEY = "url";

    public static boolean hasPushData(Bundle bundle) {
        return bundle != null && !TextUtils.isEmpty(bundle.getString(URL_KEY));
    }

    public void playload(Activity activity, Bundle bundle) {
        if (hasPushData(bundle)) {
            AppCommon.openUrl(activity, bundle.getString(URL_KEY));
        }
    }
}
