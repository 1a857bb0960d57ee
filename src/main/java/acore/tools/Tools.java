/*
 * Static helpers for logging, toasts, resource lookups, number parsing, time formatting, opening
 * the app market, showing the keyboard and loading images.
 */
package acore.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.GenericRequestBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

import plug.basic.LoadImage;

/**
 * 通用工具
 */
public class Tools {
    public static final String LOG_TAG = "shipudaquan";

    public static void showLog(String msg) {
        // String.valueOf lets a null message log as null instead of throwing.
        Log.d(LOG_TAG, String.valueOf(msg));
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** dimen资源对应的像素值 */
    public static int getDimen(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** 转换失败时返回默认值 */
    public static int parseIntOfThrow(String value, int defaultValue) {
        // Any failure, such as null or 12a, yields defaultValue.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** 当前时间加上offset毫秒，按pattern格式化 */
    public static String getAssignTime(String pattern, long offset) {
        // offset may be negative: -86400000 gives the same time one day earlier; the device's
        // default time zone and locale apply.
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + offset));
    }

    /** 颜色资源的"#AARRGGBB"字符串 */
    public static String getColorStr(Context context, int colorId) {
        // %08X keeps the alpha byte and the zero padding, so opaque red prints #FFFF0000 and fully
        // transparent black prints #00000000.
        return String.format("#%08X", context.getResources().getColor(colorId));
    }

    /** 去应用市场评分 */
    public static void goPing(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // NEW_TASK opens the market in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices with no app that handles market links get a toast instead of a crash.
            showToast(activity, "未找到应用市场");
        }
    }

    public static void keyboardShow(Context context, EditText editText) {
        ToolsDevice.keyboardControl(true, context, editText);
    }

    public static void setImage(Context context, ImageView imageView, String url) {
        GenericRequestBuilder request = LoadImage.with(context).load(url).setSaveType("cache").build();
        // build may return null, in which case nothing is loaded.
        if (request != null)
            request.into(imageView);
    }
}
