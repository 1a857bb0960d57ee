// Stand-in for the maker's in-house image library (plug.basic): the Glide 3 bitmap target that the
// app's image targets extend.
package plug.basic;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

public abstract class SubBitmapTarget extends SimpleTarget<Bitmap> {
}
