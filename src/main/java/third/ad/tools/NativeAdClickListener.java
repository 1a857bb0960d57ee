/*
 * Click handler for a native ad shown in a dialog: closes the dialog, then reports the click to
 * the ad data using the stored ad view rather than the tapped one.
 */
package third.ad.tools;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.xh.windowview.XhDialog;

class NativeAdClickListener implements View.OnClickListener {
    final GdtAdTools tools;
    final XhDialog dialog;
    final NativeADDataRef ref;
    final View view;

    NativeAdClickListener(GdtAdTools tools, XhDialog dialog, NativeADDataRef ref, View view){
        this.tools = tools;
        this.dialog = dialog;
        this.ref = ref;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        ref.onClicked(view);
    }
}
