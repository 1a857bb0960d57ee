/*
 * Turns one loaded native ad into an item map and appends it to the owning ListAdControl's ads
 * list. The index it carries links that map back to the same ad in nativeAds for click and
 * exposure handling.
 */
package amodule.tools;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import third.ad.tools.GdtAdTools;

class AdViewBuilder extends GdtAdTools.AddAdView {
    final NativeAdListener owner;

    final int index;

    AdViewBuilder(NativeAdListener owner, GdtAdTools tools, int index) {
        // AddAdView is an inner class of GdtAdTools, so its constructor needs an enclosing
        // GdtAdTools instance.
        tools.super();
        this.owner =owner;
        this.index = index;
    }

    @Override
    public void addAdView(String title, String text, String priceStr,
                          String imgUrl, View.OnClickListener clickListener) {
        Map<String, String> itemData = new HashMap<>();
        itemData.put("index", String.valueOf(index));
        itemData.put("name", title);
        itemData.put("img", imgUrl);
        itemData.put("info", text);
        itemData.put("burdens", text);
        itemData.put("isShow", "false");
        itemData.put("adstyle", "gdt");
        // Math.random() * 1999 truncates to 0 through 1998, so the number shown ranges from 8000
        // to 9998.
        itemData.put("all_click", ((int) (Math.random() * 1999) + 8000) + "浏览");
        itemData.put("clickImg", "ico2131230912");
        itemData.put("isAd", "广告");
        owner.control.ads.add(itemData);
    }
}
