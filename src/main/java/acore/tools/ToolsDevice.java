/*
 * Static helpers over a Context for the soft keyboard, screen metrics, dp-to-pixel conversion,
 * installed-package checks, this app's version name and a per-install device code. The methods do
 * not depend on one another, and the class itself holds no state; the device code is kept only in
 * the "xhDevice" preferences file.
 */
package acore.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.UUID;

/**
 * 设备相关工具
 */
public class ToolsDevice {

    /** 显示或隐藏软键盘 */
    public static void keyboardControl(boolean show, Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input service or a null view makes the call do nothing, in both the show and
        // the hide case.
        if (imm == null || view == null)
            return;
        if (show) {
            // Focus is requested first because showSoftInput acts on the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static DisplayMetrics getWindowPx(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** 设备唯一码：首次生成后保存，之后不变 */
    public static String getXhIMEI(Context context) {
        SharedPreferences sp = context.getSharedPreferences("xhDevice", Context.MODE_PRIVATE);
        String code = sp.getString("xhCode", "");
        // An empty result means no code was saved yet; every later call reads the stored value, so
        // the code stays the same until the app's data is cleared.
        if (code.length() == 0) {
            // A dashless random UUID gives 32 hex characters.
            code = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the code is on disk before it is returned.
            sp.edit().putString("xhCode", code).commit();
        }
        return code;
    }

    /** 已安装返回1，未安装返回0 */
    public static int isAppInPhone(Context context, String packageName) {
        try {
            // Only the exception is used as the signal: a package that is not installed throws
            // NameNotFoundException and yields 0.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
