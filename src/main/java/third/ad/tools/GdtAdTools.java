/*
 * Wraps the ad SDK's splash and native-ad calls. Each load builds a fresh SDK object from the
 * shared static appId plus a position id passed in by the caller. It hands the SDK's results to an
 * adapter that also receives this tool. Native ads come back as NativeADDataRef items through
 * GdtNativeCallback. getNativeData then turns one item into plain strings and a click listener for
 * an AddAdView, and onAdClick forwards that click to the SDK. The ids are public statics read at
 * call time, so a replaced value takes effect on the next load.
 */
package third.ad.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashAD;

import java.util.List;
import java.util.Map;

/**
 * 广点通广告：开屏、原生广告的加载与点击。appId 与各位置 id 可被线上配置替换。
 */
public class GdtAdTools {
    /** 媒体 id */
    public static String appId = "gdt_app_id";
    /** 开屏位置 id */
    public static String splashId = "gdt_splash_id";
    /**
     * These two position ids can be reassigned like appId, unlike the constants below.
     */
    public static String jingPinCaiId = "gdt_jingpincai_id";
    public static String xiaoTieShiId = "gdt_xiaotieshi_id";

    public static final String HISTORY_NATIVE_ID = "gdt_history_native_id";
    public static final String DISH_FOOTER_ID = "gdt_dish_footer_id";
    public static final String TIESHI_ID = "gdt_tieshi_id";
    public static final String JINGPINCAI_AD_ID = "gdt_jingpincai_list_id";
    public static final String HOT_AD_ID = "gdt_hot_id";
    public static final String LIST_AD_ID = "gdt_list_id";
    public static final String WEEK_LIST_ID = "gdt_week_list_id";

    final String tag = "GdtAdTools";

    public static GdtAdTools newInstance() {
        return new GdtAdTools();
    }

    public void showSplashAD(Activity activity, ViewGroup container, TextView skipView, String posId,
                             GdtSplashAdListener listener) {
        // Constructing SplashAD is the whole request; no reference to it is kept here.
        new SplashAD(activity, container, skipView, appId, posId, new SplashAdListenerAdapter(this, listener), 0);
    }

    public void loadNativeAD(Context context, String posId, int count, GdtNativeCallback callback) {
        // count goes straight to loadAD; the ads arrive later through the callback, never as a
        // return value.
        new NativeAD(context, appId, posId, new NativeAdListenerAdapter(this, callback)).loadAD(count);
    }

    /** 把一条原生广告的内容同步交给 adder */
    public void getNativeData(View view, final NativeADDataRef ref, AddAdView adder) {
        // The click listener captures ref, so each added view reports clicks for its own ad.
        adder.addAdView(ref.getTitle(), ref.getDesc(), ref.getIconUrl(), ref.getImgUrl(), v -> onAdClick(ref, v));
    }

    public void onAdClick(NativeADDataRef ref, View view) {
        ref.onClicked(view);
    }

    /**
     * As a non-static inner class, an AddAdView can only be created through an enclosing
     * GdtAdTools instance.
     */
    public abstract class AddAdView {
        public abstract void addAdView(String title, String desc, String iconUrl, String imgUrl, View.OnClickListener clickListener);
    }

    public interface GdtNativeCallback {
        void onNativeLoad(List<NativeADDataRef> list);

        void onNativeFail(NativeADDataRef ref, String msg);

        void onADStatusChanged(NativeADDataRef ref);
    }

    public interface GdtSplashAdListener {
        void onAdPresent();

        void onAdClick();

        void onADTick(long millisUntilFinished);

        void onAdDismissed();

        void onAdFailed(String msg);
    }

    public interface GdtDataCallback {
        void onDataReady(List<Map<String, String>> list);

        void onDataFail(NativeADDataRef ref, String msg);

        void onAdClosed();
    }

    public interface onBannerAdListener {
        void onClick();
    }
}
