/*
 * Handles the banner list request: on success it parses the JSON into bannerList and loads a
 * banner image into each page view.
 */
package amodule.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.xiao.chu.R;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

/**
 * Banner图列表回调
 */
class HomeHeaderDataCallback extends InternetCallback {

    final HomeHeaderViewManager manager;

    HomeHeaderDataCallback(HomeHeaderViewManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void loaded(int tag, String url, Object returnObj) {
        // Tags of 50 or above are treated as success; other tags leave bannerList and the images
        // unchanged.
        if (tag >= 50) {
            manager.bannerList = UtilString.getListMapByJson(returnObj);
            // The count comes from bannerImages, so pageViews needs at least that many entries.
            for (int i = 0; i < manager.bannerImages.length; i++) {
                View view = manager.pageViews.get(i);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_showUrl);
                manager.loadBannerImage(i, imageView);
            }
        }
    }
}
