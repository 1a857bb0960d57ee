/*
 * Dispatches taps on home feed items by model type. A recommended dish opens its goto URL and logs
 * two "dish_listClick" stats, one with a fixed list name and one with the item's index. An ad
 * passes its ad map and on-screen view to HomeAdControl, and other item types are ignored.
 */
package amodule.activity.main;

import acore.Logic.AppCommon;

import amodule.listener.OnItemClickListener;
import amodule.model.AdModel;
import amodule.model.HomeRecommendModel;
import amodule.view.HomeAdControl;

import android.support.v7.widget.GridLayoutManager;

import third.umeng.XHClick;

class HomeItemClickListener implements OnItemClickListener {
    final MainHomePageNew homePage;
    final GridLayoutManager layoutManager;

    HomeItemClickListener(MainHomePageNew homePage, GridLayoutManager layoutManager) {
        this.homePage = homePage;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onItemClick(int index, Object item) {
        if(item instanceof HomeRecommendModel){
            HomeRecommendModel model = (HomeRecommendModel)item;
            AppCommon.openUrl(homePage,model.getGotoUrl());
            XHClick.mapStat(homePage,"dish_listClick","list_name","首页精品推荐列表");
            XHClick.mapStat(homePage,"dish_listClick","list_position",String.valueOf(model.getIndex()));
        }else if(item instanceof AdModel){
            AdModel model = (AdModel) item ;
            // findViewByPosition returns null when the adapter index has no laid-out view.
            HomeAdControl.getInstance().onAdClick(model.getAdMap(),layoutManager.findViewByPosition(index));
        }
    }
}
