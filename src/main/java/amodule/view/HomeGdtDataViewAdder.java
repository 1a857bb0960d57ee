/*
 * Turns one GDT ad's content into a display map, stores it as the control's xiaoTieShiAd and
 * appends it to the shared list; the map is marked as a gdt ad with a random click count.
 */
package amodule.view;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import third.ad.tools.GdtAdTools;

class HomeGdtDataViewAdder extends GdtAdTools.AddAdView {

    final HomeGdtDataCallback callback;
    final int position;
    final List list;

    HomeGdtDataViewAdder(HomeGdtDataCallback callback, GdtAdTools tools, int position, List list) {
        // AddAdView is an inner class of GdtAdTools, so it must be constructed with an enclosing
        // instance.
        tools.super();
        this.callback = callback;
        this.position = position;
        this.list = list;
    }

    @Override
    public void addAdView(String title, String body, String iconUrl, String imgUrl, View.OnClickListener clickListener) {
        // Each call replaces xiaoTieShiAd with a new map, so the field holds only the most recent
        // ad.
        callback.control.xiaoTieShiAd = new HashMap<>();
        callback.control.xiaoTieShiAd.put("index", String.valueOf(position));
        callback.control.xiaoTieShiAd.put("name", title);
        callback.control.xiaoTieShiAd.put("img", imgUrl);
        callback.control.xiaoTieShiAd.put("info", body);
        callback.control.xiaoTieShiAd.put("isShow", "false");
        callback.control.xiaoTieShiAd.put("adstyle", "gdt");
        // Math.random() is below 1, so num is 0 to 1998 and all_click is 8000 to 9998; a draw of
        // 0.5 gives 999 and "8999".
        int num = (int)(Math.random()*1999);
        callback.control.xiaoTieShiAd.put("all_click",String.valueOf(8000+num));
        callback.control.xiaoTieShiAd.put("clickImg", "ico2131230912");
        callback.control.xiaoTieShiAd.put("isAd", "广告");
        list.add(callback.control.xiaoTieShiAd);
    }
}
