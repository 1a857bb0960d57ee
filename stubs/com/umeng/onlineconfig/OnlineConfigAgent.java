// Stand-in for Umeng online config (com.umeng.onlineconfig): no online values exist here, so every
// parameter answers "" and the app falls back to its own assets.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void updateOnlineConfig(Context context) {
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
