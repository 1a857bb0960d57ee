// Stand-in for the GDT (Tencent ads) SDK com.qq.e: what a splash ad reports.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);
}
