/*
 * Receives native ad loads for UserHistory. It keeps the first loaded ad in nativeAd, then has
 * GdtAdTools pass its data to a HistoryAdViewAdder, which inserts it into the list. Status changes
 * and failures are ignored.
 */
package amodule.activity;

import acore.tools.Tools;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;
import java.util.Objects;

import third.ad.tools.GdtAdTools;

class HistoryNativeAdCallback implements GdtAdTools.GdtNativeCallback {

     final UserHistory history;

    HistoryNativeAdCallback(UserHistory userHistory) {
        this.history = userHistory;
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public void onNativeFail(NativeADDataRef nativeADDataRef, String msg) {
    }

    @Override
    public void onNativeLoad(List<NativeADDataRef> list) {
        // An empty list only logs and returns, leaving nativeAd as it was.
        if (list.size() <= 0) {
            Tools.showLog("fav no Ad");
            return;
        }
        this.history.nativeAd = list.get(0);
        GdtAdTools.newInstance().getNativeData(null, this.history.nativeAd, new HistoryAdViewAdder(this,
                Objects.requireNonNull(GdtAdTools.newInstance())));
    }
}
