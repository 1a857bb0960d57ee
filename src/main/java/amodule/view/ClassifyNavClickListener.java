/*
 * Handles taps on the category grid of HomeTopView. Each tap first passes the item's name to
 * XHClick.mapStat. An item whose page names AllClassisfy switches Main to that tab, and every
 * other item opens HomeSearch with the name as the "s" extra.
 */
package amodule.view;

import amodule.activity.AllClassisfy;
import amodule.activity.HomeSearch;
import amodule.activity.main.Main;
import amodule.listener.OnItemClickListener;
import amodule.model.HomeGridNavModel;

import android.content.Intent;
import android.text.TextUtils;

import third.umeng.XHClick;

/**
 * @Package: amodule.view
 * @Description: HomeTopView 中的分类点击事件
 */
class ClassifyNavClickListener implements OnItemClickListener {

    final HomeTopView topView;

    ClassifyNavClickListener(HomeTopView topView) {
        this.topView = topView;
    }

    @Override
    public void onItemClick(int position, Object model) {
        if (!(model instanceof HomeGridNavModel)) {
            return;
        }

        HomeGridNavModel gridNavModel = (HomeGridNavModel) model;

        do {
            XHClick.mapStat(topView.getContext(), "homeClassify", "homeClassify_name", gridNavModel.getName());

            // The break skips the search only when Main.instance exists; with no instance, the
            // AllClassisfy item also falls through to HomeSearch.
            if (TextUtils.equals(gridNavModel.getPage(), AllClassisfy.class.getSimpleName())) {
                Main instance = Main.instance;
                if (instance != null) {
                    instance.setCurrentTabByClass(AllClassisfy.class);
                    break;
                }
            }

            Intent intent = new Intent(topView.getContext(), HomeSearch.class);
            intent.putExtra("s", gridNavModel.getName());
            topView.getContext().startActivity(intent);

        } while (false);
    }
}
