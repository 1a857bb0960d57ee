/*
 * Adapter for TimeView's dish list. Each row gets a click listener, and rows whose "index" is
 * non-empty are treated as ads, which get a taller image height and an ad-show report.
 */
package amodule.view;

import acore.override.adapter.AdapterSimple;
import acore.tools.Tools;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xiao.chu.R;

import java.util.List;
import java.util.Map;

/**
 * 菜谱列表适配器，广告项使用单独的图片高度
 */
class TimeAdapter extends AdapterSimple {
    final TimeView timeView;
    int normalImgHeight;
    int adImgHeight;

    TimeAdapter(TimeView timeView, View section, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(section, data, resource, from, to);
        this.timeView = timeView;
        normalImgHeight = Tools.getDimen(timeView.activity, R.dimen.dp_195);
        // Ad images take a 1280:720 ratio of the screen width: a 1080 px wide screen gives 607.5,
        // truncated to 607 px.
        adImgHeight = (int) (timeView.activity.getWindowManager().getDefaultDisplay().getWidth() * 720 / 1280.0f);
    }

    /*提供item显示*/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // The row layout must contain item_img_layout inside a LinearLayout, or the cast fails.
        LinearLayout.LayoutParams layoutItem = (LinearLayout.LayoutParams) ((RelativeLayout) v.findViewById(R.id.item_img_layout)).getLayoutParams();

        String adIndex = timeView.dataList.get(position).get("index");
        layoutItem.height = TextUtils.isEmpty(adIndex) ? normalImgHeight : adImgHeight;

        v.setOnClickListener(new DishItemClickListener(this, adIndex, position));

        // onAdShow runs on every getView, so an ad row scrolled back into view is reported again.
        if (!TextUtils.isEmpty(adIndex))
            timeView.listAdControl.onAdShow(timeView.dataList.get(position), v);
        return v;
    }

}
