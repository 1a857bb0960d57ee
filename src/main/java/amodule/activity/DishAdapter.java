package amodule.activity;

import acore.override.adapter.AdapterSimple;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class DishAdapter extends AdapterSimple {
    final CaiDanDish activity;

    DishAdapter(CaiDanDish caiDanDish, View view, List list, int i, String[] strArr, int[] iArr) {
        super(view, list, i, strArr, iArr);
        this.activity = caiDanDish;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        // A new listener on every bind keeps recycled rows tied to their current position.
        view2.setOnClickListener(new DishClickListener(this, i));
        // Rows with a non-empty "index" are ads. They report an impression to adControl each time
        // they are bound.
        if (!TextUtils.isEmpty((CharSequence) this.activity.dishes.get(i).get("index"))) {
            this.activity.adControl.onAdShow(this.activity.dishes.get(i), view2);
        }
        return view2;
    }
}
