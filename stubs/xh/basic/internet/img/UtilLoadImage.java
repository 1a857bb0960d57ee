// Stand-in for the maker's in-house image helper (xh.basic): builds Glide 3 bitmap requests.
package xh.basic.internet.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import xh.basic.internet.img.transformation.RoundTransformation;

public class UtilLoadImage {

    public UtilLoadImage(Context context) {
    }

    public Builder getBuilder(Activity activity) {
        return new Builder(activity);
    }

    public Builder getBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        final Context context;
        String url;
        int placeholderId, errorId, round;
        String saveType;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder setPlaceholderId(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        public Builder setErrorId(int errorId) {
            this.errorId = errorId;
            return this;
        }

        /** "cache" keeps the image in the disk cache; any other type loads it afresh. */
        public Builder setSaveType(String saveType) {
            this.saveType = saveType;
            return this;
        }

        /** Corner radius in dp; 0 keeps the corners square. */
        public Builder setImageRound(int round) {
            this.round = round;
            return this;
        }

        /** Null when there is nothing to load or the activity is gone. */
        public GenericRequestBuilder build() {
            if (TextUtils.isEmpty(url) || context instanceof Activity && ((Activity) context).isDestroyed())
                return null;
            BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap()
                    .placeholder(placeholderId).error(errorId)
                    .diskCacheStrategy("cache".equals(saveType) ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
            if (round > 0) request.transform(new RoundTransformation(context, round));
            return request;
        }
    }
}
