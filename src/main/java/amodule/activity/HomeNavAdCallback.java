/*
 * Turns ad-control events into changes on the home navigation activity. A close or a failure only
 * clears its adLoaded flag. A success wraps each fetched ad map in an AdModel, appends it to the
 * activity's adPool, asks the activity to insert the ads, and then clears the flag.
 */
package amodule.activity;

import amodule.model.AdModel;
import amodule.tools.ListAdControl;

import java.util.ArrayList;
import java.util.Map;

class HomeNavAdCallback implements ListAdControl.AdCallback {

    final HomeHorizontalNavActivity activity;

    HomeNavAdCallback(HomeHorizontalNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.adLoaded = false;
    }

    @Override
    public void onAdFailed() {
        activity.adLoaded = false;
    }

    @Override
    public void onAdSucc() {
        ArrayList<Map<String, String>> adList = activity.adControl.getAds();
        // A null or empty result adds nothing to the pool, but insertion is still attempted.
        if (adList != null && !adList.isEmpty()) {
            for (Map<String, String> adMap : adList) {
                AdModel adModel = new AdModel();
                adModel.setAdMap(adMap);
                activity.adPool.add(adModel);
            }
        }
        activity.insertAdsIfLoaded();
        activity.adLoaded = false;
    }

}
