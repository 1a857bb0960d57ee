/*
 * Glide bitmap target for search holders that shows a loaded bitmap only while the ImageView's
 * R.string.tag tag still matches the requested URL.
 */
package amodule.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;

import plug.basic.SubBitmapTarget;

class SearchHolderImageTarget extends SubBitmapTarget {
    final BaseSearchHolder holder;

  final ImageView imageView;

  final String imageUrl;

  SearchHolderImageTarget(BaseSearchHolder holder, ImageView imageView, String imageUrl) {
    this.holder = holder;
    this.imageView = imageView;
    this.imageUrl = imageUrl;
  }

  @Override public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
    // A tag that changed after the request started means the bitmap belongs to an old binding, so
    // it is discarded, as is a null bitmap.
    if (TextUtils.equals((CharSequence)imageView.getTag(com.xiao.chu.R.string.tag), imageUrl) && bitmap != null) {
      imageView.setImageBitmap(bitmap);
    }
  }
}
