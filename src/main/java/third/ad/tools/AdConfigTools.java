/*
 * Reads the ad configuration, a JSON list of maps fetched as an online parameter, and caches it in
 * one shared instance. Only the first map is used: its appId, a showId JSON list giving per-slot
 * display flags, and an adId JSON list mapping slot keys to ad ids. Each lookup fetches only while
 * the cache is null or empty. getAdConfigData and getAdIdData fall back to the bundled config from
 * LocalAdHelper; getADAppId and getAdIdData copy appId into GdtAdTools.appId.
 */
package third.ad.tools;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

import third.umeng.OnLineParems;

import xh.basic.tool.UtilString;

public class AdConfigTools {
    /** 单例 */
    private static volatile AdConfigTools sInstance;
    /** 广告总配置的数据集合 */
    private ArrayList<Map<String, String>> adConfigMaps;
/** 是否显示广告的过滤条件  *当为cancel时，需要判断配置，其他情况则直接过滤，全部显示*/
    private String adShowMode = "cancel";

    public static AdConfigTools getInstance() {
        if (sInstance == null) {
            synchronized (AdConfigTools.class) {
                if (sInstance == null) {
                    sInstance = new AdConfigTools();
                }
            }
        }
        return sInstance;
    }

    private AdConfigTools() {
        super();
    }

    /**
     * 单独获取一次配置信息，用来获取线上配置的appId
     * @param context 外部传入的上下文
     */
    public void getADAppId(Context context){
        // Refetches only when the cache is null or empty, with no local fallback here, so an empty
        // online value leaves the cache empty until the next call.
        if(null == adConfigMaps || adConfigMaps.size() <= 0){
            String onlineAdInfo = OnLineParems.getAdId(context);
            adConfigMaps = UtilString.getListMapByJson(onlineAdInfo);
        }
        if (adConfigMaps!=null&&adConfigMaps.size()>0
                &&adConfigMaps.get(0).containsKey("appId")) {
     GdtAdTools.appId=adConfigMaps.get(0).get("appId");
        }
    }

    /**
     * 获取广告总配置数据
     */
    public Map<String, String> getAdConfigData(Context context) {

        if(null == adConfigMaps || adConfigMaps.size() <= 0){
            Log.i("zyj", "新的数据");
            String onlineAdInfo = OnLineParems.getAdId(context);
            adConfigMaps = UtilString.getListMapByJson(onlineAdInfo);
            if(adConfigMaps == null || adConfigMaps.isEmpty()){
                adConfigMaps = LocalAdHelper.getInstance().getAdMaps();
            }
        }

        //广告显示的配置
        Map<String, String> configMap = null;
        if (adConfigMaps!=null&&adConfigMaps.size()>0) {
            // showId is itself a JSON list; its first map gives each slot key a display flag, and
            // a missing or empty list yields a null result.
            String showJsonData = adConfigMaps.get(0).get("showId");
            ArrayList<Map<String, String>> showConfigMaps = UtilString.getListMapByJson(showJsonData);
            if(null != showConfigMaps && showConfigMaps.size() > 0){
                configMap = showConfigMaps.get(0);
            }
        }
        return configMap;
    }



    /**
     * 获取广告对应的id
     */
    public String getAdIdData(Context context, String adKey) {
        if(null == adConfigMaps || adConfigMaps.size() <= 0){
            Log.i("zyj", "新的数据");
            String onlineAdInfo = OnLineParems.getAdId(context);
            adConfigMaps = UtilString.getListMapByJson(onlineAdInfo);
            if(adConfigMaps == null || adConfigMaps.isEmpty()){
                adConfigMaps = LocalAdHelper.getInstance().getAdMaps();
            }
        }
        if (adConfigMaps!=null&&adConfigMaps.size()>0) {
            // appId is copied on every id lookup, so GdtAdTools.appId follows the cached config
            // even if getADAppId was never called.
            if(adConfigMaps.get(0).containsKey("appId")){
              GdtAdTools.appId=adConfigMaps.get(0).get("appId");
            }
            String adJsonData = adConfigMaps.get(0).get("adId");
            ArrayList<Map<String,String>> maps = UtilString.getListMapByJson(adJsonData);
            // Returns null when the adId list is missing, empty, or its first map lacks adKey.
            if(null != maps && maps.size() > 0 && maps.get(0).containsKey(adKey)){
                return maps.get(0).get(adKey);
            }
        }
        return null;
    }

    /**
     * 输入模块所对应的广告。根据逻辑判断是否显示广告
     * @param context 页面上下文
     * @param adKey 广告模块
     */
    public boolean isShowAd(Context context ,String adKey ){
if (adShowMode.equals("cancel")) {
    Map<String, String> map = getAdConfigData(context);
    // Only the exact value "2" shows the slot; for example {welcomeID: "2"} shows the welcome ad,
    // while "1", a missing key or no config at all hides it.
    if (null == map || !"2".equals(map.get(adKey))) {
        return false;
    }
}else {
    return true;
}
        return true;
    }

}
