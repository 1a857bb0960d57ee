/*
 * Opens the dish detail screen for a footer recommendation and logs two click statistics: the
 * list's name and the item's position.
 */
package amodule.view;

import amodule.activity.DishDetail;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import third.umeng.XHClick;

/**
 * 条目点击监听器
 */
class DishFooterItemClickListener implements View.OnClickListener {

     final Map map;
     final DishFooterView footerView;

    DishFooterItemClickListener(DishFooterView footerView, Map map) {
        this.footerView = footerView;
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(footerView.getContext(), DishDetail.class);
        // The item map must hold "code" as a String; any other type fails the cast.
        intent.putExtra("code", (String) map.get("code"));
        footerView.getContext().startActivity(intent);
        XHClick.mapStat(footerView.getContext(), "dish_listClick", "list_name", "菜谱详情页相关推荐列表");
        // statIndex is read from the item map, so the logged position is whatever the data
        // carried, not the view's position.
        XHClick.mapStat(footerView.getContext(), "dish_listClick", "list_position", (String) map.get("statIndex"));
    }
}
