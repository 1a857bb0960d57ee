/*
 * Adapts the SDK banner listener to GdtAdTools.onBannerAdListener, forwarding only clicks; no-ad
 * and received events do nothing.
 */
package third.ad.tools;

import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.comm.util.AdError;

class BannerAdListenerAdapter extends AbstractBannerADListener {
    final GdtAdTools.onBannerAdListener listener;
    final GdtAdTools tools;

    BannerAdListenerAdapter(GdtAdTools tools, GdtAdTools.onBannerAdListener listener){
        this.tools = tools;
        this.listener = listener;
    }
    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADReceiv() {

    }

    /**
     * Runs the base handler before notifying the listener, which may be null.
     */
    @Override
    public void onADClicked() {
        super.onADClicked();
        if (listener != null) {
            listener.onClick();
        }
    }
}
