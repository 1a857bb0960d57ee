/*
 * Glide bitmap target for a header banner. When the ImageView's R.string.tag tag still equals the
 * requested tag, it applies the manager's imageScaleType and shows the bitmap, so a reused view
 * ignores late results.
 */
package amodule.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.xiao.chu.R;

import plug.basic.SubBitmapTarget;

class HomeHeaderImageTarget extends SubBitmapTarget {

    final HomeHeaderViewManager manager;
    final ImageView imageView;
    final String imageTag;

    HomeHeaderImageTarget(HomeHeaderViewManager manager, ImageView imageView, String imageTag) {
        this.manager = manager;
        this.imageView = imageView;
        this.imageTag = imageTag;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
        if (imageView.getTag(R.string.tag).equals(imageTag)) {
            if (bitmap != null) {
                // The scale type follows the manager's value when the bitmap arrives, not when it
                // was requested.
                imageView.setScaleType(manager.imageScaleType);
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
