/*
 * Loads the bundled ad config from the online_ad_config asset once, parses it into the same
 * list-of-maps form as the online config, and serves it as the fallback that AdConfigTools reads.
 */
package third.ad.tools;

import acore.override.XHApplication;

import java.util.ArrayList;
import java.util.Map;

import xh.basic.tool.UtilFile;
import xh.basic.tool.UtilString;

/**
 * 功能描述：本地广告
 */

public class LocalAdHelper {
    private static volatile LocalAdHelper sInstance;
    private ArrayList<Map<String, String>> adMaps;

    private static final Object sLock = new Object();

    private LocalAdHelper() {
        String localConfig = UtilFile.getFromAssets(XHApplication.in(), "online_ad_config");
        // When the asset can't be read, adMaps stays null and getAdMaps returns null.
        if (localConfig != null) {
            adMaps = UtilString.getListMapByJson(localConfig);
        }
    }

    public synchronized static LocalAdHelper getInstance() {
        if(sInstance == null){
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new LocalAdHelper();
                }
            }
        }
        return sInstance;
    }

    public ArrayList<Map<String, String>> getAdMaps() {
        return adMaps;
    }
}
