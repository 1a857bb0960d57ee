// Stand-in for the privacy-consent library com.privacylib: a dialog with the privacy text (its link
// calls the text-click listener), agree and disagree; the agreement is kept in SharedPreferences.
package com.privacylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class PrivacyManager {
    private static final String PREFS = "privacy_manager", AGREED = "agreed", LINK = "《隐私政策》";

    public interface OnPrivacyTextClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    private final Activity activity;
    private int color = Color.parseColor("#1E88E5");
    private OnPrivacyTextClickListener textClickListener;
    private OnNegativeClickListener negativeClickListener;

    public PrivacyManager(Activity activity) {
        this.activity = activity;
    }

    /** True until the user has agreed. */
    public static boolean checkShowEnable(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(AGREED, false);
    }

    public void setColor(String color) {
        this.color = Color.parseColor(color);
    }

    public void setPrivacyTextClickListener(OnPrivacyTextClickListener listener) {
        textClickListener = listener;
    }

    public void setOnNegativeClickListener(OnNegativeClickListener listener) {
        negativeClickListener = listener;
    }

    public void showPrivacyDialog() {
        String app = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        String text = "欢迎使用" + app + "！我们非常重视你的个人信息和隐私保护。请你在使用前仔细阅读" + LINK
                + "，点击“同意”即表示你已阅读并同意。";
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (textClickListener != null) textClickListener.onClick();
            }
        }, text.indexOf(LINK), text.indexOf(LINK) + LINK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView message = new TextView(activity);
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, 0);
        message.setText(span);
        message.setLinkTextColor(color);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("隐私政策").setView(message).setCancelable(false)
                .setPositiveButton("同意", (d, w) -> activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                        .edit().putBoolean(AGREED, true).apply())
                .setNegativeButton("不同意", (d, w) -> {
                    if (negativeClickListener != null) negativeClickListener.onClick();
                })
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
    }

    /** Says the app needs the agreement: read it again, or leave the app. */
    public void showDefaultNegativeDialog(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("温馨提示").setCancelable(false)
                .setMessage("需要同意隐私政策后才能继续使用本应用。")
                .setPositiveButton("查看协议", (d, w) -> showPrivacyDialog())
                .setNegativeButton("退出应用", (d, w) -> activity.finish())
                .show();
    }
}
