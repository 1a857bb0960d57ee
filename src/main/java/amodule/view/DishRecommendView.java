/*
 * Renders one recommended dish or ad entry from a string map and routes its click. setData fills
 * the image, name, info, favorite count and view count. An entry counts as an ad when "index" or
 * "isAd" is set, and its show is then reported to the control set through setADContorl. onClick
 * either opens the entry's appurl with a stat event or hands the entry to the same control.
 */
package amodule.view;

import acore.Logic.AppCommon;

import amodule.tools.ListAdControl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

import third.umeng.XHClick;

public class DishRecommendView extends DishBaseView implements View.OnClickListener {
    private ImageView imageView;
    private TextView lookText, favorText, nameText, infoText;
    private ListAdControl adControl;
    private boolean hasAd = false;
    /**
     * Stat event id sent with each non-ad click.
     */
    private String eventId = "ADa_dish_detail";

    public DishRecommendView(Context context) {
        super(context, R.layout.dish_item);
    }

    public DishRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.dish_item);
    }

    public DishRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.dish_item);
    }

    @Override
    public void initView() {
        super.initView();
        imageView = (ImageView) findViewById(R.id.item_img);
        lookText = (TextView) findViewById(R.id.item_look);
        favorText = (TextView) findViewById(R.id.item_favor);
        nameText = (TextView) findViewById(R.id.item_name);
        findViewById(R.id.item_adlayout);
        infoText = (TextView) findViewById(R.id.item_info);
        // The whole item is the click target, not just the image.
        setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only "index" decides the click path, so an entry flagged by "isAd" alone is shown as an
        // ad in setData but still opens its appurl here. The cast requires the view's context to
        // be an Activity.
        if (TextUtils.isEmpty(data.get("index"))) {
            //不是广告，则直接打开链接
            XHClick.mapStat(context, eventId, "热门推荐", "");
            AppCommon.openUrl((Activity) context, data.get("appurl"));
        } else {
            if (adControl != null) {
                adControl.onAdClick(data, this);
            }
        }
    }

    @Override
    public void recycleView() {
        // Frees the image's resources through the shared helper when the item is recycled.
        DishBaseView.releaseImageViewResouce(imageView);
        Log.i("zyj","释放资源：：：————————————————————");
    }

    public void setADContorl(ListAdControl adControl) {
        this.adControl = adControl;
    }

    @Override
    public void setData(Map<String, String> map) {
        super.setData(map);

        // If the image has a drawing-cache bitmap that is still live, it is recycled before the
        // new image is loaded into the same view.
        if (imageView.getDrawingCache() != null) {
            if (!imageView.getDrawingCache().isRecycled()) {
                Log.i("zyj","释放资源：：：————————————————————");
                imageView.getDrawingCache().recycle();
            }
        }
        setViewImage(imageView, map.get("img"));
        setTextView(map.get("name"), nameText);
        setTextView(map.get("info"), infoText);

        // The count text is set only when the value is non-empty, and the icon next to it follows
        // the same test.
        if (map.containsKey("favorites") && !TextUtils.isEmpty(map.get("favorites"))) {
            setTextView(map.get("favorites"), favorText);
            findViewById(R.id.item_favor_img).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.item_favor_img).setVisibility(View.GONE);
        }

        if (map.containsKey("all_click") && !TextUtils.isEmpty(map.get("all_click"))) {
            setTextView(map.get("all_click"), lookText);
            findViewById(R.id.item_look_img).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.item_look_img).setVisibility(View.GONE);
        }

        // 判断是否是广告位
        if (TextUtils.isEmpty(map.get("index")) && TextUtils.isEmpty(map.get("isAd"))) {
            hasAd = false;
            findViewById(R.id.item_adlayout).setVisibility(View.GONE);
            findViewById(R.id.item_ad).setVisibility(View.GONE);
        } else {
            hasAd = true;
            if (adControl != null) {
                adControl.onAdShow(map, this);
            }
            findViewById(R.id.item_adlayout).setVisibility(View.VISIBLE);
            findViewById(R.id.item_ad).setVisibility(View.VISIBLE);
        }
    }
}
