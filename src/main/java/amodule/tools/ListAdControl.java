/*
 * Collects native ad item maps in ads and splices them into list data at fixed positions. loadAd
 * requests up to maxCount ads with a NativeAdListener. That listener fills nativeAds and, through
 * AdViewBuilder, the ads maps. getAdvertAndDishData then inserts the maps, and onAdShow and
 * onAdClick resolve an item's "index" back to nativeAds.
 */
package amodule.tools;

import acore.tools.Tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import third.ad.tools.AdConfigTools;
import third.ad.tools.GdtAdTools;

/**
 * @className ListAdControl
 *        中间插入广告
 */
public class ListAdControl {

    /**
     * Filled by AdViewBuilder in the order addAdView is called; each map's "index" entry, not its
     * place here, points into nativeAds.
     */
    ArrayList<Map<String, String>> ads = new ArrayList<>(); // 数据存储

    /**
     * The i-th entry is the list position for the i-th ad; by default there is a single ad at the
     * top.
     */
    private int[] adPositions = new int[]{0};
    private int maxCount = 6;
    /**
     * Highest adPositions slot already filled, so a later call without reset continues from the
     * next slot instead of inserting the same ads again.
     */
    private int currentIndex = -1;

    public ListAdControl() {

    }

    public ListAdControl(int maxCount) {
        this.maxCount = maxCount;
    }

    public ListAdControl(int[] adPositions) {
        if (adPositions != null && adPositions.length > 0)
            this.adPositions = adPositions;
    }

    public ListAdControl(int[] adPositions, int maxCount) {
        if (adPositions != null && adPositions.length > 0)
            this.adPositions = adPositions;
        if (maxCount > 0)
            this.maxCount = maxCount;
    }

    /**
     * Identity here; every ad map passes through it before insertion, so a subclass can reshape
     * it.
     */
    public Map<String, String> handlerData(Map<String, String> data) {
        return data;
    }

    public interface AdLoadCallBack {

        void loadSucess();
    }

    public interface AdCallback {

        void onAdSucc();

        void onAdClosed();

        void onAdFailed();
    }

    public void clearAds() {
        if (ads != null)
            ads.clear();
    }

    public ArrayList<Map<String, String>> getAds() {
        // Returns at most maxCount ads in a new list, or null rather than an empty list when
        // nothing has loaded.
        if (ads.size() > 0) {
            ArrayList<Map<String, String>> adsCopy = new ArrayList<>();
            for (int i = 0; i < maxCount && i < ads.size(); i++) {
                adsCopy.add(ads.get(i));
            }
            return adsCopy;
        } else {
            return null;
        }
    }

    /**
     * @param fullData 实际列表数据
     * @param reset    是否从头开始插入广告
     * @return 处理过的完成数据（插入了广告数据）
     */
    public ArrayList<Map<String, String>> getAdvertAndDishData(ArrayList<Map<String, String>> fullData, boolean reset) {
        if (reset)
            currentIndex = -1;
        if (ads.size() > 0) {
            Tools.showLog("oldList Size:" + fullData.size());
            Tools.showLog("currentIndex:" + currentIndex);
            // Positions index the list as it grows, because each insert shifts later items.
            // Example: with adPositions {2,5}, 10 items and 2 ads, ad 0 goes to 2 (size 11) and ad
            // 1 goes to 5 (size 12). currentIndex then becomes 1, so a second call without reset
            // adds nothing.
            for(int i = currentIndex + 1; i < adPositions.length; i++){
                if(i < fullData.size() && i < ads.size() &&  adPositions[i] < fullData.size()){
                    currentIndex = i;
                    fullData.add(adPositions[i], handlerData(ads.get(i)));
                    Tools.showLog("old_list addAd index:" + adPositions[i]);
                }
            }
            return fullData;
        } else
            return fullData;
    }

    public void loadAd(final Context context, String type, String adIdStr) {
        if (AdConfigTools.getInstance().isShowAd(context, type)) {
            String adStr = AdConfigTools.getInstance().getAdIdData(context, type);
            // Falls back to the caller's id when the ad config has none for this type.
            if (adStr == null)
                adStr = adIdStr;

            GdtAdTools.newInstance().loadNativeAD(context, adStr, maxCount, new NativeAdListener(this));
        } else {
            if (adCallback != null)
                adCallback.onAdClosed();
        }
    }


    List<NativeADDataRef> nativeAds;

    public void onAdClick(Map<String, String> item, View clickView) {
        if (item.containsKey("index") && !TextUtils.isEmpty(item.get("index"))) {
            int index = Integer.parseInt(item.get("index"));
            if ("gdt".equals(item.get("adstyle"))) {
                if (nativeAds.get(index) != null && clickView != null) {
                    Tools.showLog("ad----onAdClick");
                    GdtAdTools.newInstance().onAdClick(nativeAds.get(index), clickView);
                }
            }
        }
    }

    public void onAdShow(Map<String, String> item, View showView) {
        if (item.containsKey("index") && !TextUtils.isEmpty(item.get("index"))) {
            int index = Integer.parseInt(item.get("index"));
            // "isShow" becomes "true" after the first exposure report, so rebinding the same item
            // does not report it again.
            if ("false".equals(item.get("isShow"))) {
                if ("gdt".equals(item.get("adstyle"))) {
                    if (nativeAds.get(index) != null && showView != null) {
                        Tools.showLog("ad----onAdShow 000000");
                        nativeAds.get(index).onExposured(showView);
                        item.put("isShow", "true");
                    }
                }
            }
        }
    }

    AdCallback adCallback;

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    AdLoadCallBack loadCallBack;

    public void setAdLoadCallBack(AdLoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
    }

}
