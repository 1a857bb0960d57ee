/*
 * Translates the splash ad SDK listener into GdtAdTools.GdtSplashAdListener calls, each guarded by
 * a null check on the listener; exposure events are dropped.
 */
package third.ad.tools;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Adapter pattern
 */
class SplashAdListenerAdapter implements SplashADListener {

    final GdtAdTools.GdtSplashAdListener listener;
    final GdtAdTools tools;

    SplashAdListenerAdapter(GdtAdTools tools, GdtAdTools.GdtSplashAdListener listener) {
        this.tools = tools;
        this.listener = listener;
    }

    @Override
    public void onADClicked() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void onADDismissed() {
        if (listener != null) listener.onAdDismissed();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADPresent() {
        if (listener != null) listener.onAdPresent();
    }

    /**
     * Passes the remaining countdown in milliseconds unchanged.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        if (listener != null) listener.onADTick(millisUntilFinished);
    }

    @Override
    public void onNoAD(AdError error) {
        // Folds the SDK error into one text, formatted as LoadSplashADFail, eCode=code,
        // errorMsg=message, because onAdFailed takes only a string.
        if (listener != null) listener.onAdFailed(String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                error.getErrorCode(), error.getErrorMsg()));
    }
}
