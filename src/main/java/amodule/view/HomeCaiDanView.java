/*
 * Home-feed menu card built on DishBaseView. initView looks up the child views, fixes the image
 * block's height and makes the card its own click listener. setData fills name, info, count and
 * image from a string map, toggles the ad badge and reports an ad impression. A tap forwards the
 * inherited data field and the view to HomeAdControl as an ad click, and setPosition hides the
 * divider for the first item only.
 */
package amodule.view;

import acore.tools.Tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

/**
 * 首页范围性非导航菜单item
 */
public class HomeCaiDanView extends DishBaseView implements View.OnClickListener {

    private String                statId     = "ADa_index";
    private TextView itemName,itemInfo,itemNum,itemAd;
    private LinearLayout adLayout;
    private ImageView itemImage;
    private int position;

    public HomeCaiDanView(Context context) {
        super(context, R.layout.a_home_caidan_item);
    }

    public HomeCaiDanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, R.layout.a_home_caidan_item);
    }

    public HomeCaiDanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, R.layout.a_home_caidan_item);
    }

    @Override
    public void initView() {
        super.initView();
        itemName = findViewById(R.id.item_name);
        itemInfo = findViewById(R.id.item_info);
        itemNum = findViewById(R.id.item_num);
        itemAd = findViewById(R.id.item_ad);
        itemImage = findViewById(R.id.item_img);
        adLayout = findViewById(R.id.item_adlayout);

        // Image container height is forced to dp_195 by editing its existing LinearLayout params
        // in place, so img_layout's parent must be a LinearLayout or the cast throws
        // ClassCastException.
        RelativeLayout imgLayout = findViewById(R.id.img_layout);
        LinearLayout.LayoutParams imgLayoutLp = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
        imgLayoutLp.height = Tools.getDimen(context, R.dimen.dp_195);

        setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        HomeAdControl.getInstance().onAdClick(data,v);
    }

    @Override
    public void setData(Map<String, String> map) {
        super.setData(map);
        setTextView(map.get("name"),itemName);
        setTextView(map.get("info"),itemInfo);
        setTextView(map.get("num"),itemNum);

        setViewImage(itemImage,map.get("img"));

        // Any non-empty isAd value, such as "1" or even "false", shows both the ad layout and its
        // label; a missing or empty value hides both with GONE so they take no space.
        if (map.containsKey("isAd") && !TextUtils.isEmpty(map.get("isAd"))){
            adLayout.setVisibility(VISIBLE);
            itemAd.setVisibility(VISIBLE);
        }else {
            adLayout.setVisibility(GONE);
            itemAd.setVisibility(GONE);
        }

        // Reported on every setData call, for ad and non-ad maps alike, so rebinding a recycled
        // view reports again.
        HomeAdControl.getInstance().onAdShow(map,this);

    }

    public void setPosition(int position){
        this.position = position;
        if (position == 0){
            findViewById(R.id.line_rela).setVisibility(GONE);
        }else {
            findViewById(R.id.line_rela).setVisibility(VISIBLE);
        }
    }
}
