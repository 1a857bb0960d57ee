package com.sysaro.observer.uilt;

import android.util.Log;

import com.sysaro.observer.RxBus;

/**
 * The bus's log: debug lines only in debug mode.
 */
public class LogUtil {

    public static void d(String msg) {
        if (RxBus.isDebug())
            Log.d(RxBus.logTag, msg);
    }

    public static void w(String msg) {
        Log.w(RxBus.logTag, msg);
    }

    public static void e(String msg) {
        Log.e(RxBus.logTag, msg);
    }
}
