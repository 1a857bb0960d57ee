/*
 * Opens HomeHorizontalNavActivity for a second-level navigation item of HomeTopView, passing its
 * level models as "tabs" along with its title and method. The title is then passed to
 * XHClick.mapStat. For the "mealsRecom" method, the level whose type matches the current hour is
 * marked selected first, so the models go into the intent already marked.
 */
package amodule.view;

import amodule.activity.HomeHorizontalNavActivity;
import amodule.listener.OnItemClickListener;
import amodule.model.HomeSecondHorNavModel;
import amodule.model.LevelModel;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import third.umeng.XHClick;

/**
 * @Package: amodule.view
 * @Description: HomeTopView 中二级导航的点击事件
 */
class SecondNavClickListener implements OnItemClickListener {

    final HomeTopView topView;

    SecondNavClickListener(HomeTopView topView) {
        this.topView = topView;
    }

    @Override
    public void onItemClick(int position, Object model) {
        if (!(model instanceof HomeSecondHorNavModel)) {
            return;
        }

        HomeSecondHorNavModel secondModel = (HomeSecondHorNavModel) model;
        String method = secondModel.getMethod();

        do {
            if (TextUtils.equals("mealsRecom", method)) {
                // The hour is read in GMT+8 whatever the device's zone. 10:00 to 13:59 gives type
                // "2", 14:00 to 21:59 gives type "3", and any other hour, such as 08:00 or 23:00,
                // gives type "1". At 15:30 the "3" level is selected and every other level is
                // cleared.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                String type = "1";
                if (hour >= 10 && hour < 14) {
                    type = "2";
                } else if (hour >= 14 && hour < 22) {
                    type = "3";
                }

                List<LevelModel> levelModels = secondModel.getLevelModels();
                for (LevelModel levelModel : levelModels) {
                    boolean selected = TextUtils.equals(levelModel.getType(), type);
                    levelModel.setSelected(selected);
                }
            }

            Intent starter = new Intent(topView.getContext(), HomeHorizontalNavActivity.class);
            starter.putParcelableArrayListExtra("tabs", secondModel.getLevelModels());
            starter.putExtra("title", secondModel.getTitle());
            starter.putExtra("method", method);
            topView.getContext().startActivity(starter);

            XHClick.mapStat(topView.getContext(), "homeModel", "homeModel_name", secondModel.getTitle());

        } while (false);
    }
}
