// Stand-in for MobSDK (com.mob), the base of ShareSDK and MobPush: nothing to set up here.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
