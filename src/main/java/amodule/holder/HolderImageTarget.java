/*
 * Glide bitmap target that shows a loaded bitmap in its ImageView only when the view's
 * R.string.tag tag still equals the URL this load was started for.
 */
package amodule.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;

import plug.basic.SubBitmapTarget;

class HolderImageTarget extends SubBitmapTarget {
  final BaseHolder holder;

  final ImageView imageView;

  final String imageUrl;

  HolderImageTarget(BaseHolder holder, ImageView imageView, String imageUrl) {
    this.holder = holder;
    this.imageView = imageView;
    this.imageUrl = imageUrl;
  }

  @Override public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
    // If the tag has changed since the load began, the bitmap is dropped, so a late result cannot
    // overwrite a newer image. A null bitmap is ignored. TextUtils.equals also treats two nulls as
    // equal.
    if (TextUtils.equals((CharSequence)imageView.getTag(com.xiao.chu.R.string.tag), imageUrl) && bitmap != null) {
      imageView.setImageBitmap(bitmap);
    }
  }
}
