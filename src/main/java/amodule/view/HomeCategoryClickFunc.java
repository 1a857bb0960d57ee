/*
 * Handles a tap on a hot-category entry: it logs the category name, then either switches the main
 * screen to the all-categories tab or opens the entry's appurl.
 */
package amodule.view;

import acore.Logic.AppCommon;
import acore.Logic.SetDataView;

import amodule.activity.AllClassisfy;
import amodule.activity.main.Main;

import android.view.View;

import third.umeng.XHClick;

/**
 * 分类点击接口
 */
class HomeCategoryClickFunc implements SetDataView.ClickFunc {

    final HomeHeaderViewManager manager;

    HomeCategoryClickFunc(HomeHeaderViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void click(int index, View view) {
        // index must be within categoryList; the last entry is treated specially below, whatever
        // its url.
        String type = manager.categoryList.get(index).get("name");
        XHClick.mapStat(manager.activity, manager.statId, "热门分类", type);

        // 最后一项跳转到全部分类
        if (index == manager.categoryList.size() - 1) {
            Main.instance.setCurrentTabByClass(AllClassisfy.class);
        } else {
            AppCommon.openUrl(manager.activity, manager.categoryList.get(index).get("appurl"));
        }
    }
}
