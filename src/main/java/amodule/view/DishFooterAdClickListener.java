/*
 * Forwards a click on a footer ad view to the footer's ad control, passing the ad's data map and
 * view; the click is dropped when no ad control is set.
 */
package amodule.view;

import android.view.View;

import java.util.Map;

/**
 * 广告点击监听器
 */
class DishFooterAdClickListener implements View.OnClickListener {
    final DishFooterView footerView;
    final Map map;
    final View adView;

    DishFooterAdClickListener(DishFooterView footerView, Map map, View adView) {
        this.footerView = footerView;
        this.map = map;
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        if (footerView.adControl != null) {
            footerView.adControl.onAdClick(map, adView);
        }
    }
}
