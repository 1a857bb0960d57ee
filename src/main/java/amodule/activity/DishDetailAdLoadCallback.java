/*
 * Attaches the ad model to DishDetail once the tie-shi ad request settles. On success it first
 * stores the first loaded ad in adMap, while close or failure attach without a new ad. The
 * adAttached flag guards every attach.
 */
package amodule.activity;

import amodule.tools.ListAdControl;

import java.util.List;
import java.util.Map;

class DishDetailAdLoadCallback implements ListAdControl.AdCallback {
    final DishDetail detail;

    DishDetailAdLoadCallback(DishDetail dishDetail) {
        this.detail = dishDetail;
    }

    @Override
    public void onAdClosed() {
        if (!this.detail.adAttached)
            this.detail.attachAdModel();
    }

    @Override
    public void onAdFailed() {
        if (!this.detail.adAttached)
            this.detail.attachAdModel();
    }

    @Override
    public void onAdSucc() {
        List<Map<String, String>> ads = this.detail.tieShiAdControl.getAds();
        // On success with a null or empty ad list, adMap is left unchanged and no attach happens,
        // whereas the failure path still attaches.
        if (ads != null && !ads.isEmpty()) {
            this.detail.adMap = ads.get(0);
            if (!this.detail.adAttached)
                this.detail.attachAdModel();
        }
    }
}
