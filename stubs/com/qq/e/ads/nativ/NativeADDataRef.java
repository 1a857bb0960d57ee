// Stand-in for the GDT (Tencent ads) SDK com.qq.e: one native ad (the stand-in never delivers one).
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    void onExposured(View view);

    void onClicked(View view);
}
