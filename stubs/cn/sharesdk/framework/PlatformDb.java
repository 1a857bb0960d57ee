// Stand-in for ShareSDK (cn.sharesdk): the account a platform has authorised.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    /**
     * Held only in memory, unlike ShareSDK, which keeps the authorised account across restarts.
     */
    final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserName() {
        return values.get("nickname");
    }
}
