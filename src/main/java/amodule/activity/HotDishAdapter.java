/*
 * List adapter for the hot dish screen that reads dishList and adControl from the owning HotDish,
 * so row positions must index dishList. Each row gets a square height derived from the screen
 * width, its own click listener, and an ad-impression report when its data has an index.
 */
package amodule.activity;

import acore.override.adapter.AdapterSimple;
import acore.tools.Tools;
import acore.tools.ToolsDevice;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xiao.chu.R;

import java.util.List;
import java.util.Map;

/**
 * 热门菜谱：列表适配器
 */
class HotDishAdapter extends AdapterSimple {
    final HotDish dish;
    HotDishAdapter(
            HotDish dish,
            View contentView,
            List<? extends Map<String, ?>> data,
            int resource,
            String[] from,
            int[] to) {
        super(contentView, data, resource, from, to);
        this.dish = dish;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.i("applog", "position:::" + position);
        View view = super.getView(position, convertView, parent);

        RelativeLayout dishItem = (RelativeLayout) view.findViewById(R.id.dish_layout);

        int screenWidth = ToolsDevice.getWindowPx(dish).widthPixels;

        int margin = Tools.getDimen(dish, R.dimen.dp_15);// 屏幕 15dp间距

        // Two columns with three 15dp gaps (left, middle and right). For example, a 1080px width
        // and a 45px margin give (1080 - 135) / 2 = 472px.
        int imgWidth = (screenWidth - margin * 3) / 2;
        int imgHeight = imgWidth;

        // A width of -1 is MATCH_PARENT, and the height equals imgWidth, so each row is square.
        dishItem.setLayoutParams(new LinearLayout.LayoutParams(-1, imgHeight));

        view.setOnClickListener(new HotDishItemClickListener(this, position));

        // Only rows whose index is non-empty are reported to adControl as shown.
        if (!TextUtils.isEmpty(dish.dishList.get(position).get("index"))) {
            dish.adControl.onAdShow(dish.dishList.get(position), view);
        }

        return view;

    }

}
