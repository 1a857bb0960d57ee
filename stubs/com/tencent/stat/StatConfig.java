// Stand-in for Tencent MTA statistics (com.tencent.stat): its settings; nothing is recorded or sent.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    public static void setDebugEnable(boolean enable) {
    }

    public static void setInstallChannel(Context context, String channel) {
    }

    public static void setSendPeriodMinutes(int minutes) {
    }
}
