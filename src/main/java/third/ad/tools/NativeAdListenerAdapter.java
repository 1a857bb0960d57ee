/*
 * Forwards native ad SDK events to a GdtAdTools.GdtNativeCallback, logging each under the tools
 * tag first. Loaded lists and status changes pass straight through. No-ad and per-ad errors both
 * reach onNativeFail, with a null ad for onNoAD and a message prefix that tells the two apart.
 */
package third.ad.tools;

import android.util.Log;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

class NativeAdListenerAdapter implements NativeAD.NativeAdListener {
    final GdtAdTools tools;
    final GdtAdTools.GdtNativeCallback callback;

    NativeAdListenerAdapter(final GdtAdTools tools, final GdtAdTools.GdtNativeCallback callback) {
        this.tools = tools;
        this.callback = callback;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // A null list is logged as the text null and still passed to the callback unchanged.
        Log.e(tools.tag, "onADLoaded: " + (list != null ? list.toString() : "null"));
        if (callback != null) {
            callback.onNativeLoad(list);
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e(tools.tag, "onNoAD: " + (adError != null ? adError.getErrorMsg() : "null"));
        if (callback != null) {
            callback.onNativeFail(null, "onNoAD:code = " + adError.getErrorMsg());
        }

    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
        Log.e(tools.tag, "onADStatusChanged: " + (nativeADDataRef != null ? nativeADDataRef.toString() : "null"));
        if (callback != null) {
            callback.onADStatusChanged(nativeADDataRef);
        }
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
        Log.e(tools.tag, "onADError: " + (error != null ? error.getErrorMsg() : "null"));
        if (callback != null) {
            // Passes the failing ad along so the callback can tell which item failed.
            callback.onNativeFail(nativeADDataRef, "adError:code = " + error.getErrorMsg());
        }
    }
}
