// Stand-in for Tencent MTA statistics (com.tencent.stat): records nothing and sends nothing.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {
    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void setContext(Application application) {
    }

    /**
     * Never throws here, whereas MTA throws MtaSDkException when its start fails.
     */
    public static boolean startStatService(Context context, String appKey, String requiredSdkVersion) throws MtaSDkException {
        return true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
