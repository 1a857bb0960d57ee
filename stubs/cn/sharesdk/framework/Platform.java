// Stand-in for ShareSDK (cn.sharesdk): a sharing/sign-in platform. No outside app is asked: an
// authorisation fills the account with a stand-in identity read from the System property
// "standin.<name in lower case>.id" (for "Wechat": "standin.wechat.id", default "standin"), the same
// identity for the same setting, and showUser answers onComplete(this, ACTION_USER_INFOR, user map); a share answers
// onComplete(this, ACTION_SHARE, empty map). Answers come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        public final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) { params.put("title", title); }

        public void setText(String text) { params.put("text", text); }

        public void setUrl(String url) { params.put("url", url); }

        public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }

        public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String id = System.getProperty("standin." + name.toLowerCase() + ".id", "standin");
        db.put("userID", "openid_" + id);
        db.put("unionid", "unionid_" + id);
        db.put("token", "token_" + id);
        db.put("nickname", "微信用户" + id);
        db.put("icon", "http://wx.standin.local/head/" + id + ".png");
        db.put("gender", "m");
        HashMap<String, Object> user = new HashMap<>(db.values);
        answer(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        answer(ACTION_SHARE, new HashMap<>());
    }

    private void answer(int action, HashMap<String, Object> res) {
        handler.post(() -> {
            if (listener != null) listener.onComplete(this, action, res);
        });
    }
}
