package amodule.activity;

import acore.override.adapter.AdapterSimple;
import acore.tools.Tools;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xiao.chu.R;

import java.util.List;

/**
 * Binds UserHistory rows through AdapterSimple. Each row gets a height for its image, a delete
 * listener on the favorite button and an open listener on the whole row. Rows whose "isAd" is "2"
 * are also reported to the activity as ad impressions.
 */
class HistoryAdapter extends AdapterSimple {
    final UserHistory activity;

    HistoryAdapter(UserHistory userHistory, View parent, List list, int resource, String[] from, int[] to) {
        super(parent, list, resource, from, to);
        this.activity = userHistory;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Dish rows, with an empty "isAd", use the dp_220 height. Any row with a non-empty "isAd"
        // gets a 16:9 height from the screen width, e.g. a 1080 px wide screen gives 1080 * 720 /
        // 1280 = 607 px after integer division.
        if (view != null) {
            ((RelativeLayout.LayoutParams) view.findViewById(R.id.user_dish_item_img).getLayoutParams()).height = TextUtils.isEmpty(this.activity.dishList.get(position).get("isAd")) ? Tools.getDimen(this.activity, R.dimen.dp_220) : (this.activity.getWindowManager().getDefaultDisplay().getWidth() * 720) / 1280;
            // Listeners are rebuilt on every bind so that a recycled view always carries its
            // current position.
            view.findViewById(R.id.user_dish_item_fav).setOnClickListener(new HistoryDeleteClickListener(this, position));
            view.setOnClickListener(new DishItemClickListener(this, position, view));
        }
        if ("2".equals(this.activity.dishList.get(position).get("isAd"))) {
            this.activity.onAdShow(this.activity.dishList.get(position), view);
        }
        return view;
    }
}
