/*
 * Holds one share's content and sends it through ShareSDK, either from a bottom dialog offering
 * three platforms or straight to a named platform. setShare must run before a tap, because the
 * dialog's buttons read the fields when clicked, not when openShare runs. Each share records a
 * stat when label is set. It shows message as a toast after a completed share when message is set.
 */
package third.share;

import acore.tools.Tools;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.xiao.chu.R;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import third.umeng.XHClick;

/**
 * 分享：底部面板选平台（openShare），或直接分享到一个平台（showSharePlatform）。
 */
public class BarShare {
    private final Activity activity;
    /** 分享成功的提示 */
    private final String message;
    /** 统计：分享入口 */
    private final String label;
    /**
     * These are filled only by setShare; until then a tap shares null values.
     */
    private String url, title, text, imgUrl, link;

    public BarShare(Activity activity, String message, String label) {
        this.activity = activity;
        this.message = message;
        this.label = label;
    }

    public void setShare(String url, String title, String text, String imgUrl, String link) {
        this.url = url;
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        this.link = link;
    }

    public void openShare() {
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.setContentView(R.layout.share_bar);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // All three buttons close the dialog before sharing, so it is gone whether or not the
        // share completes.
        bindPlatform(dialog, R.id.share_wechat, ShareTools.WECHAT);
        bindPlatform(dialog, R.id.share_moments, ShareTools.WECHAT_MOMENTS);
        bindPlatform(dialog, R.id.share_qq, ShareTools.QQ);
        dialog.findViewById(R.id.share_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    private void bindPlatform(Dialog dialog, int id, String platform) {
        dialog.findViewById(id).setOnClickListener(v -> {
            dialog.cancel();
            // The arguments follow showSharePlatform's order (title, text, url, imgUrl, link),
            // which differs from setShare's order.
            showSharePlatform(title, text, url, imgUrl, link, platform, message, label);
        });
    }

    /**
     * @param url  站点地址
     * @param link 点击打开的链接
     */
    public void showSharePlatform(String title, String text, String url, String imgUrl, String link,
                                  String platform, final String message, String label) {
        if (!TextUtils.isEmpty(label)) {
            XHClick.mapStat(activity, "a_share", label, platform);
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imgUrl);
        // link becomes the share's click-through URL and url becomes its site URL.
        params.setUrl(link);
        params.setSiteUrl(url);
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                if (!TextUtils.isEmpty(message)) {
                    // runOnUiThread puts the toast on the main thread, whichever thread reports
                    // completion.
                    activity.runOnUiThread(() -> Tools.showToast(activity, message));
                }
            }

            // Errors and cancels show nothing to the user.
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        plat.share(params);
    }
}
