/*
 * Serves as the RecyclerView holder base for the home lists: subclasses bind one item of type T in
 * bindData. loadImage and setTextView are the shared binding helpers. loadImage puts a default
 * picture in place, records the requested url on the view, and starts a LoadImage/Glide request
 * into a target built by createTarget. The subclass flags set beforehand choose the fallback
 * picture and the cache type.
 */
package amodule.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.xiao.chu.R;

import plug.basic.LoadImage;
import plug.basic.SubBitmapTarget;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Key for the view tag that stores the url an ImageView was last bound to. An empty string
     * means no url.
     */
    private final int tagKey = R.string.tag;
    protected int defaultImageRes = R.drawable.i_nopic;

    protected boolean useRoundIcon = false;
    protected String cacheType = "cache";
    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, T t);

    protected void loadImage(ImageView imageView, String url) {
        // useRoundIcon overrides defaultImageRes. The same id serves as the immediate image, the
        // placeholder and the error image.
        int defaultResId = useRoundIcon ? R.drawable.bg_round_user_icon : defaultImageRes;
        if (imageView == null){
            return;
        }
        // Null or empty url: the tag is reset to an empty string and only the default image is
        // shown, with no request started.
        if (TextUtils.isEmpty(url)) {
            imageView.setTag(tagKey, "");
            imageView.setImageResource(defaultResId);
            return;
        }
        imageView.setTag(tagKey, url);
        imageView.setImageResource(defaultResId);
        GenericRequestBuilder builder = LoadImage.with(imageView.getContext()).load(url)
                .setPlaceholderId(defaultResId)
                .setErrorId(defaultResId)
                .setSaveType(cacheType).build();
        // When the builder comes back null no request runs and the default image set above stays.
        if (builder != null) {
            builder.into(createTarget(imageView, url));
        }
    }

    /**
     * Subclasses can override this to supply another target. The default HolderImageTarget gets
     * this holder, the view and the url.
     */
    protected SubBitmapTarget createTarget(ImageView imageView, String url) {
        return new HolderImageTarget(this, imageView, url);
    }

    /**
     * Empty or null content hides the TextView instead of showing blank text.
     */
    public void setTextView(String content, TextView textView){
        if ( !TextUtils.isEmpty(content)) {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);
    }

}
