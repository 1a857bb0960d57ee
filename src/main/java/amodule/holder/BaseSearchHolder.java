/*
 * Gives search list rows a holder base that is not a RecyclerView holder. It wraps a row view,
 * calls initViews from the constructor, and binds data through setData. Its loadImage and
 * setTextView follow the same steps as BaseHolder, except that the image target is a
 * SearchHolderImageTarget. Click handling is wired through setItemClickListener with
 * SearchListAdapter's listener type.
 */
package amodule.holder;

import amodule.adapter.SearchListAdapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.xiao.chu.R;

import plug.basic.LoadImage;
import plug.basic.SubBitmapTarget;

public abstract class BaseSearchHolder<T> {
    private final int tagKey = R.string.tag;
    protected int defaultImageRes = R.drawable.i_nopic;
    protected boolean useRoundIcon = false;
    protected String cacheType = "cache";

    public View itemView;
    /**
     * initViews runs inside this constructor, before the subclass's field initializers and
     * constructor body. Fields it assigns that also have initializers are overwritten afterwards.
     */
    public BaseSearchHolder(View view) {
        itemView = view;
        initViews();
    }

    protected abstract void initViews();

    public abstract void setData( T t, int position);

    public abstract void setItemClickListener(SearchListAdapter.OnItemClickListener<T> itemClickListener);
    /**
     * Fallback picture is the round user icon when useRoundIcon is set, otherwise defaultImageRes.
     * An empty url stores "" under tagKey and skips the request.
     */
    protected void loadImage(ImageView imageView, String url) {
        int defaultResId = useRoundIcon ? R.drawable.bg_round_user_icon : defaultImageRes;
        if (imageView == null){
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setTag(tagKey, "");
            imageView.setImageResource(defaultResId);
            return;
        }
        // The url is recorded on the view before the request starts, and the same url is handed to
        // the target.
        imageView.setTag(tagKey, url);
        imageView.setImageResource(defaultResId);
        GenericRequestBuilder builder = LoadImage.with(imageView.getContext()).load(url)
                .setPlaceholderId(defaultResId)
                .setErrorId(defaultResId)
                .setSaveType(cacheType).build();
        if (builder != null) {
            builder.into(createTarget(imageView, url));
        }
    }

    /**
     * Override to change where loaded bitmaps go. By default the target is given this holder, the
     * view and the url.
     */
    protected SubBitmapTarget createTarget(ImageView imageView, String url) {
        return new SearchHolderImageTarget(this, imageView, url);
    }

    public void setTextView(String content, TextView textView){
        if ( !TextUtils.isEmpty(content)) {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);
    }
}
