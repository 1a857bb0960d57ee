/*
 * Glide bitmap target for an ad image. It sets the loaded bitmap on the ImageView only while the
 * view's R.string.tag tag still equals the tag captured at request time, so a view rebound to
 * another image keeps its newer content.
 */
package amodule.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.xiao.chu.R;

import plug.basic.SubBitmapTarget;

class AdSmallImageTarget extends SubBitmapTarget {

    final AdSmallView adView;
    final ImageView imageView;
    final String imageTag;

    AdSmallImageTarget(AdSmallView adView, ImageView imageView, String imageTag) {
        this.adView = adView;
        this.imageView = imageView;
        this.imageTag = imageTag;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
        if (TextUtils.equals((CharSequence) imageView.getTag(R.string.tag), imageTag)) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
