/*
 * Builds list rows through AdapterSimple's binding and adds two things per row: a fresh click
 * handler bound to the row's position, and an ad-show report for rows that carry an "index" value.
 */
package amodule.activity;

import acore.override.adapter.AdapterSimple;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * 本周推荐：列表适配器
 */
class WeekDishAdapter extends AdapterSimple {
    final WeekDish dish;

    WeekDishAdapter(WeekDish dish, View parent, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(parent, data, resource, from, to);
        this.dish = dish;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new WeekDishItemClickListener(this, position));
        // Reads the row's data from dish.dishList by position, so that list must line up one for
        // one with the adapter's rows.
        if (!TextUtils.isEmpty(dish.dishList.get(position).get("index"))) {
            dish.adControl.onAdShow(dish.dishList.get(position), view);
        }
        return view;
    }
}
