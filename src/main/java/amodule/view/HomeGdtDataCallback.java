/*
 * Adapts a GDT native-ad load to a data callback. On success it stores the raw ads in
 * xiaoTieShiAdList and asks GdtAdTools to extract each ad through a HomeGdtDataViewAdder. Each
 * adder appends a map to one shared list, which is then handed to the callback. Failures are
 * forwarded; status changes are ignored.
 */
package amodule.view;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import third.ad.tools.GdtAdTools;

class HomeGdtDataCallback implements GdtAdTools.GdtNativeCallback {
    final HomeAdControl control;
    final GdtAdTools.GdtDataCallback callback;

    HomeGdtDataCallback(HomeAdControl homeAdControl, GdtAdTools.GdtDataCallback callback) {
        this.control = homeAdControl;
        this.callback = callback;
    }

    @Override
    public void onNativeFail(NativeADDataRef nativeADDataRef, String errorNo) {

        if (callback != null) {
            callback.onDataFail(nativeADDataRef, errorNo);
        }
    }

    @Override
    public void onNativeLoad(List<NativeADDataRef> list) {
        control.xiaoTieShiAdList = list;
        int count = list.size();
        List<Map<String, String>> adDataList = new ArrayList<>();
        //每拿到一条数据调用getNativeData方法取出广告内容
        for (int index = 0; index < count; index++) {
            NativeADDataRef adItem = list.get(index);
            // Objects.requireNonNull throws at once if GdtAdTools.newInstance returns null.
            GdtAdTools.AddAdView adViewAdder = new HomeGdtDataViewAdder(this, Objects.requireNonNull(GdtAdTools.newInstance()), index, adDataList);
            GdtAdTools.newInstance().getNativeData(null, adItem, adViewAdder);
        }

        if (callback != null) {
            // adDataList holds whatever entries the adders have added by this point.
            callback.onDataReady(adDataList);
        }
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }
}
