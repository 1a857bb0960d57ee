/*
 * Shows one ad as a card with a picture, a title and a subtitle. After inflation, onFinishInflate
 * looks up the three child views. setAdModel then reads the "info", "name" and "img" entries of
 * the model's map, shows or hides each text and starts the picture load. loadImage shows a
 * placeholder at once and hands a Glide request to the target from createTarget, which a subclass
 * can override.
 */
package amodule.view;

import amodule.model.AdModel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.xiao.chu.R;

import plug.basic.LoadImage;
import plug.basic.SubBitmapTarget;

public class AdSmallView extends CardView {

    private ImageView image;
    private TextView titleView;
    private TextView subTitleView;

    private int marginHorizontal;

    public AdSmallView(@NonNull Context context) {
        super(context);
    }

    public AdSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview the lookups are skipped, and the three view fields stay
        // null.
        if(!isInEditMode()) {
            image = (ImageView) findViewById(R.id.img);
            titleView = (TextView) findViewById(R.id.title);
            subTitleView = (TextView) findViewById(R.id.sub_title);
        }
    }


    public void setAdModel(AdModel adModel){
        // A null model, or a null or empty map, returns before any view changes, so whatever was
        // shown before stays.
        if(adModel == null || adModel.getAdMap() == null || adModel.getAdMap().isEmpty()){
            return;
        }
        setTextOrHide(adModel.getAdMap().get("info"), titleView);
        setTextOrHide(adModel.getAdMap().get("name"), subTitleView);
        loadImage(image, adModel.getAdMap().get("img"));
    }

    /**
     * Null or empty text hides the view with GONE so it takes no space; otherwise the text is set
     * and the view is made visible again.
     */
    private void setTextOrHide(String text, TextView textView){
        if(!TextUtils.isEmpty(text)){
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    protected void loadImage(ImageView panel, String url) {
        if (panel == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            panel.setTag(R.string.tag, "");
            panel.setImageResource(R.drawable.i_nopic);
            return;
        }
        // The requested URL is stored on the panel under R.string.tag, and the placeholder is
        // shown before the asynchronous Glide load starts.
        panel.setTag(R.string.tag, url);
        panel.setImageResource(R.drawable.i_nopic);
        GenericRequestBuilder gBuilder = LoadImage
                .with(panel.getContext())
                .load(url)
                .setPlaceholderId(R.drawable.i_nopic)
                .setErrorId(R.drawable.i_nopic)
                .setSaveType("cache")
                .build();
        // When the builder comes back null, no load starts and the placeholder stays.
        if (gBuilder != null) {
            gBuilder.into(createTarget(panel, url));
        }
    }

    protected SubBitmapTarget createTarget(final ImageView panel, final String url) {
        return new AdSmallImageTarget(this, panel, url);
    }

    /**
     * The value counts from the card's content, so padding is subtracted: 30 with 8 px of left
     * padding gives a left margin of 22. Zero leaves the layout params untouched; otherwise they
     * must already exist and be MarginLayoutParams.
     */
    public void setMarginHorizontal(int marginHorizontal) {
        this.marginHorizontal = marginHorizontal;
        if (this.marginHorizontal != 0) {
            MarginLayoutParams param = (MarginLayoutParams) getLayoutParams();
            param.leftMargin = this.marginHorizontal-getPaddingLeft();
            param.rightMargin = this.marginHorizontal-getPaddingRight();
        }
    }
}
