/*
 * Builds one display map from a GDT ad's title, body and image and appends it to the control's
 * advertMaps. The map is marked as a gdt ad, with index set to the ad's position in the loaded
 * list.
 */
package amodule.view;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import third.ad.tools.GdtAdTools;

class HomeGdtViewAdder extends GdtAdTools.AddAdView {

    final HomeGdtNativeCallback callback;
    final int position;

    HomeGdtViewAdder(HomeGdtNativeCallback callback, GdtAdTools tools, int position) {
        tools.super();
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void addAdView(String title, String body, String iconUrl, String imgUrl, View.OnClickListener clickListener) {
        Map<String, String> adData = new HashMap<>();
        adData.put("index", String.valueOf(position));
        adData.put("name", title);
        adData.put("img", imgUrl);
        adData.put("info", body);
        adData.put("isShow", "false");
        adData.put("adstyle", "gdt");
        // num runs from 0 to 1998, so all_click falls between 8000 and 9998.
        int num = (int) (Math.random() * 1999);
        adData.put("all_click", String.valueOf(8000 + num));
        adData.put("clickImg", "ico2131230912");
        adData.put("isAd", "广告");
        callback.control.advertMaps.add(adData);
    }
}
