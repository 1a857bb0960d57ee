/*
 * Handles taps on the home navigation tab strip. It moves the selection highlight from the old tab
 * to the new one and makes the tapped level current. Then it resets paging, reloads the list from
 * the first page, reloads ads and logs the tab click.
 */
package amodule.activity;

import amodule.adapter.HomeSecondHorTabAdapter;
import amodule.listener.OnItemClickListener;
import amodule.model.LevelModel;

import android.text.TextUtils;

class HomeNavTabClickListener implements OnItemClickListener<LevelModel> {

    final HomeHorizontalNavActivity activity;
    final HomeSecondHorTabAdapter adapter;

    HomeNavTabClickListener(HomeHorizontalNavActivity activity, HomeSecondHorTabAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position, LevelModel levelModel) {
        if (levelModel == null) {
            return;
        }

        // Taps are ignored when no tab is current yet, when the same type is tapped again, or
        // while a load is running.
        if (activity.level == null || TextUtils.equals(levelModel.getType(), activity.level.getType()) || activity.loading) {
            //过滤相同或加载中点击
            return;
        }

        activity.level.setSelected(false);
        // The old tab is redrawn at the stored selectedIndex before that index is replaced.
        adapter.notifyItemChanged(activity.selectedIndex);

        levelModel.setSelected(true);
        activity.selectedIndex = position;
        adapter.notifyItemChanged(position);

        activity.level = levelModel;

        // Paging is reset before the request so the page number it carries matches what
        // HomeNavLevelCallback checks on arrival.
        activity.resetPaging();

        activity.loadList(true, levelModel);

        activity.loadAd();

        activity.statTabClick(activity.level);
    }
}
