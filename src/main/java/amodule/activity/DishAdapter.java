package amodule.activity;

import acore.override.adapter.AdapterSimple;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Binds CaiDanDish rows through AdapterSimple, attaches a click listener for the row's position,
 * and reports an impression to adControl for any row whose map has a non-empty "index", which
 * marks it as an ad.
 */
class DishAdapter extends AdapterSimple {
    final CaiDanDish activity;

    DishAdapter(CaiDanDish caiDanDish, View parent, List list, int resource, String[] from, int[] to) {
        super(parent, list, resource, from, to);
        this.activity = caiDanDish;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A new listener is attached on every bind because recycled convert views move between
        // positions.
        view.setOnClickListener(new DishClickListener(this, position));
        if (!TextUtils.isEmpty(this.activity.dishes.get(position).get("index"))) {
            this.activity.adControl.onAdShow(this.activity.dishes.get(position), view);
        }
        return view;
    }
}
