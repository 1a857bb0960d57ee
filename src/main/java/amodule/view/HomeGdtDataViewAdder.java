package amodule.view;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import third.ad.tools.GdtAdTools;

class HomeGdtDataViewAdder extends GdtAdTools.AddAdView {

    final HomeGdtDataCallback holder;
    final int position;
    final List list;

    HomeGdtDataViewAdder(HomeGdtDataCallback holder, GdtAdTools tools, int position, List list) {
        tools.super();
        this.holder = holder;
        this.position = position;
        this.list = list;
    }

    @Override
    public void addAdView(String title, String body, String iconUrl, String imgUrl, View.OnClickListener clickListener) {
        // Each call replaces xiaoTieShiAd with a new map, so the field keeps only the latest ad.
        // list collects every one.
        holder.control.xiaoTieShiAd = new HashMap<>();
        holder.control.xiaoTieShiAd.put("index", String.valueOf(position));
        holder.control.xiaoTieShiAd.put("name", title);
        holder.control.xiaoTieShiAd.put("img", imgUrl);
        holder.control.xiaoTieShiAd.put("info", body);
        holder.control.xiaoTieShiAd.put("isShow", "false");
        holder.control.xiaoTieShiAd.put("adstyle", "gdt");
        // num is in 0..1998, so all_click is in 8000..9998.
        int num = (int)(Math.random()*1999);
        holder.control.xiaoTieShiAd.put("all_click",String.valueOf(8000+num));
        holder.control.xiaoTieShiAd.put("clickImg", "ico2131230912");
        holder.control.xiaoTieShiAd.put("isAd", "广告");
        // The same map object is both stored on the control and added to the caller's list.
        list.add(holder.control.xiaoTieShiAd);
    }
}
