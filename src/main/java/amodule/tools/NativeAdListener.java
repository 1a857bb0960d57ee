/*
 * Receives native ad load results for one ListAdControl. On load it stores the list in
 * control.nativeAds and runs each ad through GdtAdTools with an AdViewBuilder that carries the
 * ad's position, and that builder adds the item map.
 */
package amodule.tools;

import acore.tools.Tools;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

import third.ad.tools.GdtAdTools;

class NativeAdListener implements GdtAdTools.GdtNativeCallback {
    final ListAdControl control;

    NativeAdListener(ListAdControl control) {
        this.control = control;
    }

    @Override
    public void onNativeLoad(List<NativeADDataRef> adList) {
        control.nativeAds = adList;
        int size = adList.size();
        Tools.showLog("ad 返回数据为：：" + size);
        for (int i = 0; i < size; i++) {
            GdtAdTools.newInstance().getNativeData(null, adList.get(i), new AdViewBuilder(this, GdtAdTools.newInstance(), i));
        }
        // loadSucess fires only for a non-empty list, while onAdSucc fires on every successful
        // load.
        if (control.loadCallBack != null) {
            if (size > 0)
                control.loadCallBack.loadSucess();
        }
        if (control.adCallback != null)
            control.adCallback.onAdSucc();
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public void onNativeFail(NativeADDataRef nativeADDataRef, String errorMsg) {
        Tools.showLog("adFail------" + errorMsg);
        if (control.adCallback != null)
            control.adCallback.onAdFailed();
    }
}
