/*
 * Process-wide holder of home-page native ads. loadAd and loadXiaoTieShi request ads through
 * GdtAdTools using ids from AdConfigTools, and getAdvertAndDishData splices stored ad maps into a
 * dish list. The click and show methods map an entry's "index" back to a loaded ad object. That
 * ad-object list must hold an entry at every index an ad map carries before clicks or shows
 * arrive.
 */
package amodule.view;

import acore.tools.Tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import third.ad.tools.AdConfigTools;
import third.ad.tools.GdtAdTools;

public class HomeAdControl {
    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built instance
     * to other threads.
     */
    private static volatile HomeAdControl instance;
    /**
     * The ad lists and the single tip ad are package-private, and none of this class's methods
     * assign them; they stay null until set from outside.
     */
    List<NativeADDataRef> xiaoTieShiAdList;
    Map<String, String> xiaoTieShiAd;
    List<NativeADDataRef> adList;
    /**
     * Ad maps that getAdvertAndDishData splices into dish lists; the list starts empty, and its
     * entries pair up by index with insertPositions.
     */
    ArrayList<Map<String, String>> advertMaps = new ArrayList<>();
    // 广告插入位置
    private int[] insertPositions = new int[]{0};

    public static HomeAdControl getInstance() {
        if (instance == null) {
            synchronized (HomeAdControl.class) {
                if (instance == null) {
                    instance = new HomeAdControl();
                }
            }
        }
        return instance;
    }

    public void getAdData(Context context) {
        loadAd(context);
    }

    public Map<String, String> getHomeXiaoTieshi() {
        return xiaoTieShiAd;
    }

    /**
     * Returns the first count ads, or null when there are no ads or count <= 0. For example, with
     * 3 ads, count 2 gives a subList view backed by advertMaps, while count 5 gives a copy of all
     * 3.
     */
    public List<Map<String, String>> getAdMaps(int count) {
        if (advertMaps != null && advertMaps.size() > 0 && count > 0) {
            List<Map<String, String>> tempAds = new ArrayList<>();
            if (count > advertMaps.size()) {
                tempAds.addAll(advertMaps);
                return tempAds;
            } else {
                return advertMaps.subList(0, count);
            }
        }
        return null;
    }

    /**
     * For each position whose index i is below both list sizes, inserts advertMaps.get(i) at
     * insertPositions[i]; the given list is changed and returned. With the single position 0, 5
     * dishes and 2 ads, the first ad goes to the front and the result has 6 entries. An empty dish
     * list gets no ad.
     */
    public ArrayList<Map<String, String>> getAdvertAndDishData(ArrayList<Map<String, String>> dishData) {
        // 添加广告
        if (advertMaps.size() > 0) {
            for (int i = 0; i < insertPositions.length; i++) {
                if (i < dishData.size() && i < advertMaps.size()) {
                    dishData.add(insertPositions[i], advertMaps.get(i));
                }
            }
        }
        return dishData;

    }

    /**
     * 加载小贴士 广点通
     */
    public void getHomeTieShiAd(final Context context) {
        loadXiaoTieShi(context, null);
    }


    public void loadAd(Context context) {
        // Nothing is requested when the config turns this slot off. A null configured id leaves
        // the previously set static id in use.
        if (AdConfigTools.getInstance().isShowAd(context, "jingPinCaiID")) {
            String jingpinID = AdConfigTools.getInstance().getAdIdData(context, "jingPinCaiID");
            if (jingpinID != null) {
                GdtAdTools.jingPinCaiId = jingpinID;
            }
            // Asks for 3 native ads, and the callback receives this control.
            GdtAdTools.newInstance().loadNativeAD(context, GdtAdTools.jingPinCaiId,
                    3
                    , new HomeGdtNativeCallback(this));
        }

    }

    public void loadXiaoTieShi(Context context, final GdtAdTools.GdtDataCallback callback) {
        if (AdConfigTools.getInstance().isShowAd(context, "xiaoTieShiID")) {
            String xiaoTieShiID = AdConfigTools.getInstance().getAdIdData(context, "xiaoTieShiID");
            if (xiaoTieShiID != null) {
                GdtAdTools.xiaoTieShiId = xiaoTieShiID;
            }
            GdtAdTools.newInstance().loadNativeAD(context, GdtAdTools.xiaoTieShiId,
                    1
                    , new HomeGdtDataCallback(this,callback));
        }else{
            // When the slot is off, the caller's callback is told the ad closed so it does not
            // wait for a load; a null callback is skipped.
            if(callback != null){
                callback.onAdClosed();
            }
        }

    }


    public void onAdClick(Map<String, String> data, View view) {
        // The "index" must parse as an int and point into adList. Only "gdt" entries are clicked,
        // and a null slot ends the call.
        if (data.containsKey("index") && !TextUtils.isEmpty(data.get("index"))) {
            int index = Integer.parseInt(data.get("index"));
            if ("gdt".equals(data.get("adstyle"))) {
                if (adList.get(index) == null) {
                    return;
                }
                if (view != null) {
                    Log.i("zyj", "onclick");

                    GdtAdTools.newInstance().onAdClick(adList.get(index), view);
                }
            }
        }
    }

    public void onAdShow(Map<String, String> data, View view) {
        if (data.containsKey("index") && !TextUtils.isEmpty(data.get("index"))) {
            int index = Integer.parseInt(data.get("index"));
            // The show is reported only when "isShow" is exactly "false", and the value is then
            // set to "true", so each map reports once. A map without "isShow" is never reported.
            if ("false".equals(data.get("isShow"))
                    && "gdt".equals(data.get("adstyle"))) {
                if (adList.get(index) == null) {
                    return;
                }
                if (view != null) {
                    Tools.showLog("onAdShow 22222");
                    adList.get(index).onExposured(view);
                    data.put("isShow", "true");
                }
            }
        }
    }


    /**
     * Same flow as onAdClick, but against xiaoTieShiAdList.
     */
    public void onXiaoTieShiClick(Map<String, String> data, View view) {
        if (data.containsKey("index") && !TextUtils.isEmpty(data.get("index"))) {
            int index = Integer.parseInt(data.get("index"));
            if ("gdt".equals(data.get("adstyle"))) {
                if (xiaoTieShiAdList.get(index) == null) {
                    return;
                }
                if (view != null) {
                    Log.i("zyj", "onclick onXiaoTieShiShow");

                    GdtAdTools.newInstance().onAdClick(xiaoTieShiAdList.get(index), view);
                }
            }
        }
    }

    /**
     * Same once-only rule as onAdShow, but against xiaoTieShiAdList.
     */
    public void onXiaoTieShiShow(Map<String, String> data, View view) {
        if (data.containsKey("index") && !TextUtils.isEmpty(data.get("index"))) {
            int index = Integer.parseInt(data.get("index"));
            if ("false".equals(data.get("isShow"))
                    && "gdt".equals(data.get("adstyle"))) {
                if (xiaoTieShiAdList.get(index) == null) {
                    return;
                }
                if (view != null) {
                    Tools.showLog("onAdShow onXiaoTieShiShow 22222");
                    xiaoTieShiAdList.get(index).onExposured(view);
                    data.put("isShow", "true");
                }
            }
        }
    }


}
