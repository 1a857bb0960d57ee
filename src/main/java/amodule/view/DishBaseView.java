/*
 * Base layout for dish views: a constructor inflates a layout resource into the view itself and
 * then calls the initView hook. Subclasses override initView, along with recycleView and
 * getTarget. setTextView and setViewImage are shared helpers: one shows or hides text, and the
 * other loads http images through LoadImage into the target from getTarget.
 */
package amodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.xiao.chu.R;

import java.util.Map;

import plug.basic.LoadImage;
import plug.basic.SubBitmapTarget;

public class DishBaseView extends RelativeLayout {

    public Map<String, String> data;

    public int placeholderId = R.drawable.i_nopic;

    public Context context;


    public DishBaseView(Context context, int resource) {
        super(context);
        inflateLayout(context, resource);
    }

    /**
     * The third argument is used as the layout resource to inflate and is not passed to super.
     */
    public DishBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        inflateLayout(context, defStyle);

    }

    public DishBaseView(Context context, AttributeSet attrs, int defStyle, int resource) {
        super(context, attrs, defStyle);
        inflateLayout(context, resource);
    }


    /**
     * context is stored before inflating so initView can use it. initView runs inside the
     * constructor, so an override sees subclass fields before their initializers have run.
     */
    private void inflateLayout(Context context, int resource) {
        this.context = context;
        LayoutInflater.from(context).inflate(resource, this, true);

        initView();

    }

    public void initView() {
    }

    /**
     * Only a BitmapDrawable's bitmap is recycled, and only if it isn't recycled yet; after this
     * the bitmap can no longer be drawn.
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }



    public SubBitmapTarget getTarget(ImageView panel, String url){
        return new DishImageTarget(this, panel, url);
    }


    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void recycleView() {
    }


    public void setTextView(String data, TextView panel) {
        if (!TextUtils.isEmpty(data)) {
            panel.setText(data);
            panel.setVisibility(View.VISIBLE);
        } else {
            panel.setVisibility(View.GONE);
        }
    }

    public void setViewImage(ImageView panel, String url) {
        if (url == null || context == null)
            return;
        panel.setVisibility(View.VISIBLE);
        if (url.indexOf("http") == 0) {
            if (url.length() < 10)
                return;
            panel.setImageResource(placeholderId);
            panel.setScaleType(ImageView.ScaleType.CENTER_CROP);
            panel.setTag(R.string.tag, url);
            GenericRequestBuilder gBuilder = LoadImage.with(context).load(url).setPlaceholderId(placeholderId).setErrorId(placeholderId).setSaveType("cache").build();
            if (gBuilder != null) {
                gBuilder.into(getTarget(panel, url));
            }
        }
    }


}
