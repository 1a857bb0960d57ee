/*
 * Converts a native ad's fields into a dish-shaped map for UserHistory and places it in the
 * history list. Only the title and image are kept, and isAd "2" with isShow "false" mark the
 * entry.
 */
package amodule.activity;

import android.view.View;

import java.util.HashMap;

import third.ad.tools.GdtAdTools;

class HistoryAdViewAdder extends GdtAdTools.AddAdView {
    final HistoryNativeAdCallback owner;

    HistoryAdViewAdder(HistoryNativeAdCallback nativeAdCallback, GdtAdTools gdtTools) {
        // The qualified super call supplies the enclosing GdtAdTools instance that the inner
        // AddAdView class requires.
        gdtTools.super();
        this.owner = nativeAdCallback;
    }

    @Override
    public void addAdView(String title, String desc, String iconUrl, String imgUrl, View.OnClickListener clickListener) {
        this.owner.history.adMap = new HashMap<>();
        this.owner.history.adMap.put("dishName", title);
        this.owner.history.adMap.put("dishImg", imgUrl);
        this.owner.history.adMap.put("isAd", "2");
        this.owner.history.adMap.put("ad", "广告");
        this.owner.history.adMap.put("isShow", "false");
        // With an empty list, adMap is still replaced but nothing is inserted. Otherwise the ad
        // goes at index 1, right after the first dish.
        if (this.owner.history.dishList.size() > 0) {
            this.owner.history.dishList.add(1, this.owner.history.adMap);
            this.owner.history.adapter.notifyDataSetChanged();
        }
    }
}
