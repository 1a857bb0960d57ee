/*
 * Home-feed card for a featured menu. setData shows the album image block only when the map has a
 * non-empty img, then fills the title and count. A tap records a click statistic and opens
 * CaiDanDish with the bound code, and setPosition hides the divider for the first item only.
 */
package amodule.view;

import amodule.activity.CaiDanDish;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

import third.umeng.XHClick;

public class HomeNormalView extends DishBaseView implements View.OnClickListener {

    private String                statId     = "ADa_index";
    private TextView title,caidanNum;
    private ImageView itemImage;
    private int position;

    public HomeNormalView(Context context) {
        super(context, R.layout.home_normal_caidan);
    }

    public HomeNormalView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.home_normal_caidan);
    }

    public HomeNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.home_normal_caidan);
    }

    @Override
    public void initView() {
        super.initView();
        itemImage = findViewById(R.id.item_img);
        title = findViewById(R.id.title);
        caidanNum = findViewById(R.id.caidan_num);
        
        
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The statistic label uses position + 1, so the item at position 0 is reported as 位置1.
        XHClick.mapStat(context,statId, "精品菜单","位置"+(position+1));
        Intent intent = new Intent(context, CaiDanDish.class);
        // Reads code from the inherited data field rather than from the map last passed to this
        // class's setData.
        intent.putExtra("code",data.get("code"));
        context.startActivity(intent);
    }

    @Override
    public void setData(Map<String, String> map) {
        super.setData(map);
        // Without an img value the whole album_container is set to GONE and layer_view is left as
        // it is; with one, both the container and layer_view are shown before the image loads.
        if (TextUtils.isEmpty(map.get("img"))){
            findViewById(R.id.album_container).setVisibility(GONE);
        }else {
            findViewById(R.id.album_container).setVisibility(VISIBLE);
            findViewById(R.id.layer_view).setVisibility(VISIBLE);
            setViewImage(itemImage,map.get("img"));
        }

        setTextView(map.get("name"),title);
        setTextView(map.get("num"),caidanNum);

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
