/*
 * Routes a tap on the home navigation grid by the type of the tapped data. A recipe opens
 * DishDetail with its code and logs the item's list index as a click statistic. An ad is passed to
 * the activity's ad control together with the row's view.
 */
package amodule.activity;

import amodule.listener.OnItemClickListener;
import amodule.model.AdModel;
import amodule.model.HomeSecondListModel;

import android.content.Intent;
import android.view.View;

import third.umeng.XHClick;

class HomeNavItemClickListener implements OnItemClickListener {

    final HomeHorizontalNavActivity activity;

    HomeNavItemClickListener(HomeHorizontalNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object data) {
        if (data instanceof HomeSecondListModel) {
            HomeSecondListModel listModel = (HomeSecondListModel) data;
            Intent intent = new Intent(activity, DishDetail.class);
            intent.putExtra("code", listModel.getCode());
            activity.startActivity(intent);
            XHClick.mapStat(activity, "dish_listClick", "list_position", String.valueOf(listModel.getIndex()));
        } else if (data instanceof AdModel) {
            AdModel adModel = (AdModel) data;
            if (activity.adControl != null && adModel != null) {
                // The view is looked up by adapter position so the ad control gets the on-screen
                // row. The layout manager returns null for a position that is not laid out.
                View view = activity.containerRecyclerView.getLayoutManager().findViewByPosition(position);
                activity.adControl.onAdClick(adModel.getAdMap(), view);
            }
        }
    }
}
