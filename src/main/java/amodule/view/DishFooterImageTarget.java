/*
 * Glide bitmap target for a footer image; the bitmap is applied only if the ImageView's
 * R.string.tag tag still matches the tag given when loading started.
 */
package amodule.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.xiao.chu.R;

import plug.basic.SubBitmapTarget;

class DishFooterImageTarget extends SubBitmapTarget {

    final DishFooterView footerView;
    final ImageView imageView;
    final String imageTag;

    DishFooterImageTarget(DishFooterView footerView, ImageView imageView, String imageTag) {
        this.footerView = footerView;
        this.imageView = imageView;
        this.imageTag = imageTag;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
        // A rebound view carries a new tag, so a late bitmap from an older request is ignored; a
        // null bitmap leaves the current image in place.
        if (TextUtils.equals((CharSequence) imageView.getTag(R.string.tag), imageTag)) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
