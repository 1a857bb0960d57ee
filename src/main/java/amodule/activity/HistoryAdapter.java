package amodule.activity;

import acore.override.adapter.AdapterSimple;
import acore.tools.Tools;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xiao.chu.R;

import java.util.List;

class HistoryAdapter extends AdapterSimple {
    final UserHistory activity;

    HistoryAdapter(UserHistory userHistory, View view, List list, int i, String[] strArr, int[] iArr) {
        super(view, list, i, strArr, iArr);
        this.activity = userHistory;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        if (view2 != null) {
            ((RelativeLayout.LayoutParams) ((ImageView) view2.findViewById(R.id.user_dish_item_img)).getLayoutParams()).height = TextUtils.isEmpty(this.activity.dishList.get(i).get("isAd")) ? Tools.getDimen(this.activity, R.dimen.dp_220) : (this.activity.getWindowManager().getDefaultDisplay().getWidth() * 720) / 1280;
            // Listeners are rebuilt on every bind, so recycled views carry their current position.
            view2.findViewById(R.id.user_dish_item_fav).setOnClickListener(new HistoryDeleteClickListener(this, i));
            view2.setOnClickListener(new DishItemClickListener(this, i, view2));
        }
        // Only isAd "2" rows report an ad impression, and they do so each time they are bound.
        if ("2".equals(this.activity.dishList.get(i).get("isAd"))) {
            this.activity.onAdShow(this.activity.dishList.get(i), view2);
        }
        return view2;
    }
}
