/*
 * Holds the app's endpoint URLs and a few string helpers. BASE_URL is assembled once, at class
 * initialization, from a fixed prefix and the configured domain suffix. Most endpoint fields are
 * BASE_URL plus a path and are fixed at that moment. replaceUrl swaps that base for
 * ApiDomainHelper.apiBaseUrl when the URL is used. getFirstMap unwraps the first record of a JSON
 * list, and stringToMD5 hashes text to lowercase hex.
 */
package acore.tools;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import config.Config;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xh.basic.tool.UtilString;

/**
 * 项目特性字符串定义管理
 */

public class StringManager extends UtilString {

    // 根据当前设置的环境，指定API域名的后缀
    public static final String API_HOST_PREFIX = "http://api";
    /**
     * Static initializers run in textual order, so API_DOMAIN_SUFFIX must stay above BASE_URL, and
     * BASE_URL must stay above every field built from it.
     */
    public static final String API_DOMAIN_SUFFIX = Config.getConfig().apiDomain;
    public static String BASE_URL = API_HOST_PREFIX + API_DOMAIN_SUFFIX + "/";

    /**
     * These fields copy BASE_URL's value when the class initializes, so assigning BASE_URL later
     * leaves them unchanged. replaceUrl is what points them at another base when they are used.
     */
    public static String WEEK_DISH_URL = BASE_URL + "v2/dish/weekDish";
    public static String DAY_DISH_URL = BASE_URL + "v2/dish/dayDish";
    public static String DISH_MENU_INFO_URL = BASE_URL + "v2/dish/caidanInfo";
    public static String SEARCH_DISH_URL = BASE_URL + "v3/dish/searchDish";
    public static String DISH_INFO_URL = BASE_URL + "v3/dish/info";
    public static String MEALS_URL = BASE_URL + "v2/dish/meals";
    public static String DISH_LISTS_URL = BASE_URL + "v2/dish/lists";
    public static String HOME_LEVEL_LIST_URL = BASE_URL + "v3/dish/levelList";
    public static String COLLECTION_ADD_URL = BASE_URL + "v3/collection/collection";
    public static String COLLECTION_ADD_V2_URL = BASE_URL + "v2/collection/collection";
    public static String COLLECTION_LIST_URL = BASE_URL + "v3/collection/list";
    public static String DULI_ACTIVITY_URL = "http://appweb.recipe-app.example/Activity/duliRecAnd";
    // 以下由项目实际情况确定域名
    // 例如外部下载地址
    public static String DOWNLOAD_URL = "http://www.cooking-site.example/h5/download/" + Config.getConfig().sitePath;
    // 例如移动端网站
    public static String MOBILE_SITE_URL = "http://m.cooking-site.example/" + Config.getConfig().sitePath +"/";
    // 菜谱详情页分享链接，后接菜谱code
    public static String DISH_PAGE_URL = MOBILE_SITE_URL + "dish/";


    //标签二级页面的标签数据
    public final static String SIGN_URL = BASE_URL + "v3/public/getsign";
    /**
     * BASE_URL is not a compile-time constant, so these final fields are also computed at class
     * initialization rather than inlined into callers.
     */
    public final static String DISH_TOPIC_DETAIL_URL = BASE_URL + "v3/dish/dishTopicDetail";
    //相关菜谱URL
    public final static String RELATED_DISH_URL = BASE_URL + "v3/dish/relationdish";

    public final static String SYNC_STATUS_URL = BASE_URL + "v3/Collection/getSynchronizStatus";
    public final static String COLLECTION_SYNC_URL = BASE_URL + "v3/Collection/collectionSynchroniz";
    //按唯一编码获取收藏状态
    public final static String COLLECTION_STATUS_BY_CODE_URL = BASE_URL + "v4/Home/getCollectionStatusByCode";
    public final static String COLLECTION_LIST_V4_URL = BASE_URL + "v4/Home/collectionList";
    public final static String COLLECTION_OPERATION_URL = BASE_URL + "v4/Home/collectionOperation";
    public final static String COLLECTION_CLEAR_ALL_URL = BASE_URL + "v4/Home/collectionClearAll";
    //v4七牛操作
    public final static String QINIU_TOKEN_URL = BASE_URL + "v4/Other/getQiniuToken";
    //v4用户相关
    public final static String CHECK_TEL_URL = BASE_URL + "v4/User/checkTel";
    public final static String REGISTER_URL = BASE_URL + "v4/User/register";
    public final static String LOGIN_BY_PASS_URL = BASE_URL + "v4/User/loginByPass";
    public final static String LOGIN_BY_CODE_URL = BASE_URL + "v4/User/loginByCode";
    public final static String RETRIEVE_URL = BASE_URL + "v4/User/retrieve";
    public final static String LOGOUT_URL = BASE_URL + "v4/User/loginOut";
    public final static String GET_USER_DATA_URL = BASE_URL + "v4/User/getUserData";
    public final static String SET_USER_DATA_URL = BASE_URL + "v4/User/setUserData";
    public final static String BIND_PHONE_URL = BASE_URL + "v4/User/bindPhone";
    public final static String THIRD_LOGIN_URL = BASE_URL + "v4/User/thirdLogin";
    public final static String THIRD_REGISTER_URL = BASE_URL + "v4/User/thirdRegister";
    public final static String BIND_THIRD_URL = BASE_URL + "v4/User/bindThird";


    /**
     * 因为json中列表内部可能只有一个对象，但是如果按照不是列表格式获取就会获取错误
     */
    @NonNull
    public static final Map<String, String> getFirstMap(Object json) {
        // Starting from an empty map makes the result empty rather than null when the parsed list
        // has no entries. Otherwise only the first record is returned, and any others are dropped.
        Map<String, String> dataMap = new HashMap<>();
        List<Map<String, String>> listMaps = UtilString.getListMapByJson(json);
        if (!listMaps.isEmpty()) {
            dataMap = listMaps.get(0);
        }
        return dataMap;
    }

    public static String replaceUrl(String url) {
        // A null or empty apiBaseUrl leaves the URL as it is. Otherwise every occurrence of
        // BASE_URL is replaced, trailing slash included, so BASE_URL + "v3/dish/info" becomes
        // apiBaseUrl + "v3/dish/info".
        if (!TextUtils.isEmpty(ApiDomainHelper.apiBaseUrl)) {
            url = url.replace(BASE_URL, ApiDomainHelper.apiBaseUrl);
        }
        return url;
    }

    public static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        try {
            // Either checked exception is printed and turns into a null result. Java platforms are
            // required to provide both MD5 and UTF-8, so these paths are not expected to run.
            secretBytes = MessageDigest.getInstance("MD5").digest(
                    plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder md5code = new StringBuilder(2 * secretBytes.length);
        for (int i = 0; i < secretBytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255. Values below 0x10 get a leading
            // zero because toHexString drops it, so 0x0a prints "a" and is written as "0a". The
            // result is 32 characters and matches Md5Util.encode for the same text.
            int temp = secretBytes[i] & 0xFF;
            if (temp < 0x10) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(temp));
        }
        return md5code.toString();
    }
}
