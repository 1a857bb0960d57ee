/*
 * Glide bitmap target for a dish image: when the ImageView's R.string.tag tag still equals the
 * requested tag, it switches to centre-crop scaling and shows the bitmap.
 */
package amodule.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.xiao.chu.R;

import plug.basic.SubBitmapTarget;

class DishImageTarget extends SubBitmapTarget {

    final DishBaseView dishView;
    final ImageView imageView;
    final String imageTag;

    DishImageTarget(DishBaseView dishView, ImageView imageView, String imageTag) {
        this.dishView = dishView;
        this.imageView = imageView;
        this.imageTag = imageTag;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
        if (imageView.getTag(R.string.tag).equals(imageTag)) {
            if (bitmap != null) {
                // The scale type changes only when a bitmap arrives, so the view keeps its earlier
                // scaling until then.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
