/*
 * Keeps the app's login state in one static User and runs every account request against the
 * server. init rebuilds that user from the "UserInfo" preferences, and the query methods below
 * read it. Most request methods first check the network; with none they show a toast and call
 * onFailed. Otherwise they post an encrypted form map and pass the reply to a callback class that
 * receives the caller's callback. A second preference file, "login", holds what the login screen
 * recalls: the last phone number, a WeChat login flag and the last WeChat avatar.
 */
package acore.Logic;

import acore.interfaces.OnResultCallback;
import acore.override.XHApplication;
import acore.tools.StringManager;

import amodule.model.User;
import amodule.model.WeChatUser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import plug.basic.InternetCallback;
import plug.basic.ReqEncyptInternet;

import third.mobutil.ThirdAuthHelper;
import third.share.ShareTools;

import xh.basic.tool.UtilFile;
import xh.basic.tool.UtilString;

public class LoginHelper {

    /**
     * Null means logged out. init sets it from preferences, and isLogin, hasBindPhone, hasBindWx,
     * getUserCode and updateUserFields all read it.
     */
    static User currentUser;

    //用户信息
    private static final String userInfoPrefName = "UserInfo";//用于保存用户信息的sp
    /**
     * These keys name fields in a map passed to updateUserFields and double as preference keys.
     * The exception is headPortraitImageKey, whose value is saved under "headPortraitPath".
     */
    public static final String nickNameKey = "nickName";
    public static final String headPortraitImageKey = "headPortraitImage";
    public static final String sexKey = "sex";
    public static final String telKey = "tel";

    //登录信息
    private static final String loginPrefName = "login";//用于保存登录信息
    /**
     * These keys live in the separate "login" file, so writing the user info never touches them.
     */
    private static final String lastPhoneKey = "lastPhone";
    private static final String lastWechatImageKey = "lastWechatImage";
    private static final String lastWechatLoginKey = "lastWechatLogin";

    /**
     * Marker for preference-key parameters; it declares no members, and no retention or target is
     * given.
     */
    @interface SharedKey {
    }

    /**
     * Starts third-party WeChat authorization; the auth listener delivers the WeChatUser or
     * failure to the callback.
     */
    public static void WeChatLogin(final Activity activity, final OnResultCallback<WeChatUser> callback) {
        ThirdAuthHelper.thirdAuth(activity, ShareTools.WECHAT, new WeChatAuthListener(activity, callback));
    }

    /**
     * A null callback is allowed here; the offline branch then only shows the toast.
     */
    public static void checkRegPhone(String tel, OnResultCallback<Boolean> callback) {
        if (!hasNetwork(XHApplication.in())) {
            ToastHelper.showToast(XHApplication.in(), "当前网络不佳，请稍后重试");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("tel", tel);
        ReqEncyptInternet.in().doPostEncypt(StringManager.CHECK_TEL_URL, map,
                new ExistenceCheckCallback(XHApplication.in(), callback));
    }

    /**
     * Turns the server's raw reply into a simpler code for subclasses, which implement loadResult
     * instead of loaded.
     */
    public abstract static class LoginInternetCallback extends InternetCallback {

        public LoginInternetCallback(Context mContext) {
            super(mContext);
        }

        public abstract void loadResult(int code, String info, Object obj);

        @Override
        public void loaded(int code, String info, Object obj) {
            // Codes below 50 are passed through untouched, along with the raw object.
            if (code < 50) {
                loadResult(code, info, obj);
            } else {
                Map<String, String> map = StringManager.getFirstMap(obj);
                // For example, a body whose first object has status "2" and data "{...}" reaches
                // loadResult with the original code and just the data string. Any other status,
                // including a missing one, is rewritten to code 10 with the whole raw object.
                if ("true".equals(map.get("status")) || "2".equals(map.get("status"))) {
                    loadResult(code, info, map.get("data"));
                } else {
                    loadResult(10, info, obj);
                }
            }
        }
    }

    /**
     * The phone goes under "phone", while register and the login calls use "tel"; the password
     * goes under "pwd" here but "pass" in register and loginByPass.
     */
    public static void bindPhone(String tel, String countryCode, String pwd, String valCode,
                                 OnResultCallback<User> callback) {
        if (!hasNetwork(XHApplication.in())) {
            ToastHelper.showToast(XHApplication.in(), "当前网络不佳，请稍后重试");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", tel);
        map.put("phoneZone", countryCode);
        map.put("pwd", pwd);
        map.put("code", valCode);
        ReqEncyptInternet.in().doPostEncypt(StringManager.BIND_PHONE_URL, map,
                new PhoneRegisterCallback(XHApplication.in(), tel, callback));
    }

    /**
     * Reads the avatar saved by saveLastWechatLogin; clearLastWechat resets it to "".
     */
    public static String getLastWeChatImage() {
        return UtilFile.loadShared(XHApplication.in(), loginPrefName, lastWechatImageKey).toString();
    }

    public static String getLastPhoneNum() {
        return UtilFile.loadShared(XHApplication.in(), loginPrefName, lastPhoneKey).toString();
    }

    /**
     * Returns "" rather than null when nobody is logged in.
     */
    public static String getUserCode() {
        return currentUser == null ? "" : currentUser.getUserHeaderCode();
    }

    public static User getUser() {
        return currentUser;
    }

    /**
     * The request carries no form map; the local session is not cleared in this method.
     */
    public static void logout(final OnResultCallback<Boolean> callback) {
        if (!hasNetwork(XHApplication.in())) {
            ToastHelper.showToast(XHApplication.in(), "当前网络不佳，请稍后重试");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        ReqEncyptInternet.in().doPostEncypt(StringManager.LOGOUT_URL,
                new LogoutCallback(XHApplication.in(), callback));
    }

    /**
     * Unlike the phone logins, this skips the network check and always posts.
     */
    public static void thirdLogin(String token, String openId, WeChatUser user,
                                  final OnResultCallback<User> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        map.put("openId", openId);
        ReqEncyptInternet.in().doPostEncypt(StringManager.THIRD_LOGIN_URL, map,
                new WeChatLoginCallback(XHApplication.in(), user, callback));
    }

    /**
     * The phone is handed to the callback so that, on success, it can be remembered as the last
     * phone.
     */
    public static void loginByPass(String tel, String pwd, final OnResultCallback<User> callback) {
        if (!hasNetwork(XHApplication.in())) {
            ToastHelper.showToast(XHApplication.in(), "当前网络不佳，请稍后重试");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("tel", tel);
        map.put("pass", pwd);
        ReqEncyptInternet.in().doPostEncypt(StringManager.LOGIN_BY_PASS_URL, map,
                new PwdLoginCallback(XHApplication.in(), callback, tel));
    }

    public static void loginByCode(String tel, String valCode, final OnResultCallback<User> callback) {
        if (!hasNetwork(XHApplication.in())) {
            ToastHelper.showToast(XHApplication.in(), "当前网络不佳，请稍后重试");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("tel", tel);
        map.put("code", valCode);
        ReqEncyptInternet.in().doPostEncypt(StringManager.LOGIN_BY_CODE_URL, map,
                new VcLoginCallback(XHApplication.in(), callback, tel));
    }

    /**
     * When logged out it returns without calling the callback, so the caller gets no success or
     * failure.
     */
    public static void getUserInfo(final OnResultCallback<Map<String, String>> callback) {
        if (currentUser == null) {
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        ReqEncyptInternet.in().doPostEncypt(StringManager.GET_USER_DATA_URL, map,
                new UserInfoCallback(XHApplication.in(), callback));
    }

    /**
     * The same map is given to the callback, which can apply the sent fields, for example through
     * updateUserFields.
     */
    public static void updateUserData(LinkedHashMap<String, String> map,
                                      final OnResultCallback<Map<String, String>> callback) {
        ReqEncyptInternet.in().doPostEncypt(StringManager.SET_USER_DATA_URL, map,
                new UpdateUserDataCallback(XHApplication.in(), map, callback));
    }

    public static void register(String tel, String countryCode, String pwd, String valCode,
                                final OnResultCallback<User> callback) {
        if (!hasNetwork(XHApplication.in())) {
            ToastHelper.showToast(XHApplication.in(), "当前网络不佳，请稍后重试");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("tel", tel);
        map.put("phoneZone", countryCode);
        map.put("pass", pwd);
        map.put("code", valCode);
        ReqEncyptInternet.in().doPostEncypt(StringManager.REGISTER_URL, map,
                new AccountRegisterCallback(XHApplication.in(), callback, tel));
    }

    /**
     * No network check; the caller builds the whole form.
     */
    public static void thirdRegister(LinkedHashMap<String, String> map, OnResultCallback<User> callback) {
        ReqEncyptInternet.in().doPostEncypt(StringManager.THIRD_REGISTER_URL, map,
                new ThirdLoginCallback(XHApplication.in(), map, callback));
    }

    public static void thirdBind(LinkedHashMap<String, String> map, OnResultCallback<User> callback) {
        ReqEncyptInternet.in().doPostEncypt(StringManager.BIND_THIRD_URL, map,
                new RegisterCallback(XHApplication.in(), callback));
    }

    /**
     * Uses the same "tel"/"pass"/"code" fields as register, minus the country zone.
     */
    public static void resetPwd(String tel, String pwd, String valCode, OnResultCallback<User> callback) {
        if (!hasNetwork(XHApplication.in())) {
            ToastHelper.showToast(XHApplication.in(), "当前网络不佳，请稍后重试");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("tel", tel);
        map.put("pass", pwd);
        map.put("code", valCode);
        ReqEncyptInternet.in().doPostEncypt(StringManager.RETRIEVE_URL, map,
                new ResetPwdCallback(XHApplication.in(), callback, tel));
    }

    /**
     * Writes "" instead of removing the key, so getLastPhoneNum then returns "".
     */
    static void clearLastPhone() {
        saveLastPhone("");
    }

    public static boolean isLogin() {
        return currentUser != null;
    }

    /**
     * An empty or null tel counts as unbound.
     */
    public static boolean hasBindPhone() {
        return currentUser != null && !TextUtils.isEmpty(currentUser.getTel());
    }

    public static boolean hasBindWx() {
        return currentUser != null && !TextUtils.isEmpty(currentUser.getWX());
    }

    public static boolean hasLastWeChatLogin() {
        String lastWechatLogin = UtilFile.loadShared(XHApplication.in(), loginPrefName, lastWechatLoginKey).toString();
        // Only the exact string "2" written by saveLastWechatLogin counts; after clearLastWechat
        // the stored "" gives false.
        return TextUtils.equals("2", lastWechatLogin);
    }

    static void clearLastWechat() {
        UtilFile.saveShared(XHApplication.in(), loginPrefName, lastWechatLoginKey, "");
        UtilFile.saveShared(XHApplication.in(), loginPrefName, lastWechatImageKey, "");
    }

    static void rememberPhone(String phone) {
        saveLastPhone(phone);
    }

    /**
     * Merges into the user prefs: keys not in the map keep their old values, and entries with a
     * null key or value are skipped. Returns false on null input.
     */
    static boolean saveMapToPrefs(Context context, Map<String, String> map) {
        if (context == null || map == null) {
            return false;
        }
        SharedPreferences info = context.getSharedPreferences(userInfoPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = info.edit();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    /**
     * A saved session exists only if "userHeaderCode" is non-empty; otherwise null is returned, as
     * if logged out.
     */
    private static User loadUserFromPrefs(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences info = context.getSharedPreferences(userInfoPrefName, Context.MODE_PRIVATE);
        String headerCode = info.getString("userHeaderCode", null);
        // getAll returns Map<String, ?>, so the raw cast lets mapToUser read it as a string map.
        return TextUtils.isEmpty(headerCode) ? null : mapToUser((Map) info.getAll());
    }

    private static boolean hasNetwork(Context context) {
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null with no active network, which counts as offline.
            NetworkInfo info = mgr.getActiveNetworkInfo();
            return info != null && info.isAvailable();
        }
        return false;
    }

    /**
     * Writes one key into "UserInfo" immediately; a null context returns false without writing.
     */
    private static boolean putSharedString(Context context, @SharedKey String key, String value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(userInfoPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    private static void saveLastPhone(String phone) {
        UtilFile.saveShared(XHApplication.in(), loginPrefName, lastPhoneKey, phone);
    }

    /**
     * Must run before the isLogin or getUser checks can see a saved session. A null context throws
     * instead of leaving the user silently logged out.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null, can't auto login.");
        }
        currentUser = loadUserFromPrefs(context);
    }

    /**
     * Never returns null. Null content or an empty JSON list gives a new empty HashMap; otherwise
     * the first element itself is returned.
     */
    static Map<String, String> parseFirstMap(Object content) {
        Map<String, String> map = new HashMap<>();
        if (content != null) {
            List<Map<String, String>> maps = UtilString.getListMapByJson(content);
            if (!maps.isEmpty()) {
                map = maps.get(0);
            }
        }
        return map;
    }

    /**
     * Uses the same key names that loadUserFromPrefs reads back from preferences; a missing key
     * passes null to its setter. Returns null only for a null map.
     */
    static User mapToUser(Map<String, String> map) {
        User user = null;
        if (map != null) {
            user = new User();
            user.setNickName(map.get("nickName"));
            user.setId(map.get("id"));
            user.setHeadPortraitPath(map.get("headPortraitPath"));
            user.setSex(map.get("sex"));
            user.setTel(map.get("tel"));
            user.setWX(map.get("WX"));
            user.setUserCollectionNum(map.get("userCollectionNum"));
            user.setUserHeaderCode(map.get("userHeaderCode"));
            user.setUserCode(map.get("userCode"));
            user.setReg_date(map.get("reg_date"));
        }
        return user;
    }

    /**
     * Requires a logged-in currentUser. Each field present in the map updates both the in-memory
     * user and the matching preference key, and absent fields are left unchanged.
     */
    static void updateUserFields(Map<String, String> map) {
        if (map.containsKey(nickNameKey)) {
            currentUser.setNickName(map.get(nickNameKey));
            putSharedString(XHApplication.in(), nickNameKey, map.get(nickNameKey));
        }
        if (map.containsKey(headPortraitImageKey)) {
            currentUser.setHeadPortraitPath(map.get(headPortraitImageKey));
            // Saved under "headPortraitPath" so that mapToUser restores it after the next init.
            putSharedString(XHApplication.in(), "headPortraitPath", map.get(headPortraitImageKey));
        }
        if (map.containsKey(sexKey)) {
            currentUser.setSex(map.get(sexKey));
            putSharedString(XHApplication.in(), sexKey, map.get(sexKey));
        }
        if (map.containsKey(telKey)) {
            currentUser.setTel(map.get(telKey));
            putSharedString(XHApplication.in(), telKey, map.get(telKey));
        }
    }

    /**
     * The flag "2" is what hasLastWeChatLogin checks for.
     */
    static void saveLastWechatLogin(String image) {
        UtilFile.saveShared(XHApplication.in(), loginPrefName, lastWechatLoginKey, "2");
        UtilFile.saveShared(XHApplication.in(), loginPrefName, lastWechatImageKey, image);
    }
}
