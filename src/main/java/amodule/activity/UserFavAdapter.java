/*
 * Row adapter for the favourites list, backed by the owning UserFav's favDataList. Each row sizes
 * its image by whether it is an ad. Its unfavourite button removes the entry through FavHelper for
 * the USER type or deleteFav otherwise, and a tap on a non-ad row opens DishDetail.
 */
package amodule.activity;

import acore.override.adapter.AdapterSimple;
import acore.tools.Tools;

import amodule.tools.FavHelper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xiao.chu.R;

import java.util.List;
import java.util.Map;

import third.umeng.XHClick;

class UserFavAdapter extends AdapterSimple {
    final UserFav fav;
    UserFavAdapter(
            UserFav fav,
            View contentView,
            List<? extends Map<String, ?>> data,
            int resource,
            String[] from,
            int[] to) {
        super(contentView, data, resource, from, to);
        this.fav = fav;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // When the base adapter returns no view, all sizing and listeners are skipped.
        if (view == null) return view;
        ImageView userFavImg = (ImageView) view.findViewById(R.id.user_dish_item_img);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) userFavImg.getLayoutParams();

        // Rows without isAd use a fixed 220dp image. Ad rows use 720/1280 of the display width, so
        // a 1080px display gives 1080 * 720 / 1280 = 607px.
        if (TextUtils.isEmpty(fav.favDataList.get(position).get("isAd"))) {
            imgParams.height = Tools.getDimen(fav, R.dimen.dp_220);
        } else {
            imgParams.height = fav.getWindowManager().getDefaultDisplay().getWidth() * 720 / 1280;
        }

        view.findViewById(R.id.user_dish_item_fav).setOnClickListener(v -> {
            // position is captured when the row is bound. The bounds check guards against a list
            // that has shrunk since then.
            if (position <= fav.favDataList.size() - 1
                    && position >= 0
                    && fav.favDataList.size() != 0) {
                String code = fav.favDataList.get(position).get("code");
                if ("USER".equals(fav.favType)) {
                    FavHelper.instance().favOperation("1", code, null);
                } else {
                    fav.deleteFav(code);
                }
                // After the removal, the later rows shift down one index and are rebound by
                // notifyDataSetChanged.
                fav.favDataList.remove(position);
                fav.adapter.notifyDataSetChanged();
                Tools.showToast(fav, "取消成功");
            }
        });

        view.setOnClickListener(v -> {
            if (position <= fav.favDataList.size() - 1
                    && position >= 0
                    && fav.favDataList.size() != 0
                    && !"2".equals(fav.favDataList.get(position).get("isAd"))) {
                XHClick.mapStat(fav, fav.statId, "收藏内容点击"
                        , "");
                Intent intent = new Intent(fav, DishDetail.class);
                intent.putExtra("code", fav.favDataList.get(position).get("code"));
                intent.putExtra("from", UserFav.class.getSimpleName());
                // from tells DishDetail that UserFav opened it, and request code 1 marks the
                // result.
                fav.startActivityForResult(intent, 1);
            }
        });
        return view;
    }
}
