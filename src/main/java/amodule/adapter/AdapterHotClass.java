/*
 * Extends the simple mapped-field adapter by tinting each row's name text with the colour string
 * at the same index in colors.
 */
package amodule.adapter;

import acore.override.adapter.AdapterSimple;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 热门分类Adapter
 * 颜色自己定义
 */
public class AdapterHotClass extends AdapterSimple {
    private String[] colors;//字体颜色

    public AdapterHotClass(View view, ArrayList<Map<String, String>> data,
                           String[] colors, int resource, String[] from, int[] to) {
        super(view, data,resource , from, to);
        this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if(view != null) {
            TextView tv_classify_name = (TextView) view.findViewById(R.id.home_head_tab_item_name);
            // colors needs an entry for every position, and each entry must be a format
            // Color.parseColor accepts; otherwise an exception is thrown.
            tv_classify_name.setTextColor(Color.parseColor(colors[position]));
        }
        return view;
    }
}
