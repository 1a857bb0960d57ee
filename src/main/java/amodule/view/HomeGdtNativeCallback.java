/*
 * On a successful GDT native-ad load, it stores the raw ads in the control's adList and asks
 * GdtAdTools to extract each one through a HomeGdtViewAdder. That adder appends a display map to
 * advertMaps. Failures and status changes are ignored.
 */
package amodule.view;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;
import java.util.Objects;

import third.ad.tools.GdtAdTools;

/**
 * 通过GDT获取信息流广告回调
 */
class HomeGdtNativeCallback implements GdtAdTools.GdtNativeCallback {

    final HomeAdControl control;

    HomeGdtNativeCallback(HomeAdControl control) {
        this.control = control;
    }

    @Override
    public void onNativeLoad(List<NativeADDataRef> list) {
        control. adList = list;
        int count = list.size();
        //每拿到一条数据调用getNativeData方法取出广告内容
        for (int index = 0; index < count; index++) {
            NativeADDataRef adItem = list.get(index);
            // The loop index is passed along and becomes the map's "index" value.
            GdtAdTools.AddAdView adViewAdder = new HomeGdtViewAdder(this, Objects.requireNonNull(GdtAdTools.newInstance()), index);
            GdtAdTools.newInstance().getNativeData(null, adItem, adViewAdder);
        }
    }

    @Override
    public void onNativeFail(NativeADDataRef nativeADDataRef, String errorNo) {

    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }
}
