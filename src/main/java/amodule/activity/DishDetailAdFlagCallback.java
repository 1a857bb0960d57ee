/*
 * Marks DishDetail's ads as ready however the ad request ends: closed, failed or succeeded. It
 * then fills the footer ads unless foodAdsLoaded is already set, the same guard DishListCallback
 * uses before its own fillFooterAds call.
 */
package amodule.activity;

import amodule.tools.ListAdControl;

class DishDetailAdFlagCallback implements ListAdControl.AdCallback {
    final DishDetail detail;

    DishDetailAdFlagCallback(DishDetail dishDetail) {
        this.detail = dishDetail;
    }

    @Override
    public void onAdClosed() {
        this.detail.adsReady = true;
        if (!this.detail.foodAdsLoaded)
            this.detail.fillFooterAds();
    }

    @Override
    public void onAdFailed() {
        this.detail.adsReady = true;
        if (!this.detail.foodAdsLoaded)
            this.detail.fillFooterAds();
    }

    @Override
    public void onAdSucc() {
        this.detail.adsReady = true;
        if (!this.detail.foodAdsLoaded)
            this.detail.fillFooterAds();
    }
}
