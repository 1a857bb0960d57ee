/*
 * Shows breakfast, lunch and dinner recommendations as three pager pages. One TimeView per meal
 * supplies a page view, the pager's own listener gets all three TimeViews, and the tab strip shows
 * three equal titles; the page from the "index" extra is then selected and its data loaded
 * directly.
 */
package amodule.activity;

import acore.override.activity.BaseActivity;
import acore.widget.PagerSlidingTabStrip;

import amodule.adapter.AdapgerViewPager;
import amodule.view.TimeView;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 三餐推荐：早餐、午餐、晚餐三页，extra "index" 为初始页
 */
public class TimeDish extends BaseActivity {
    AdapgerViewPager pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("三餐推荐", 2, 0, R.layout.a_title_bar, R.layout.a_time_dish);
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("早餐", "午餐", "晚餐"));
        ArrayList<TimeView> timeViews = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // 类型 1/2/3 为早餐/午餐/晚餐
            TimeView timeView = new TimeView(this, loadManager, i + 1, titles.get(i));
            timeViews.add(timeView);
            views.add(timeView.getView());
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new AdapgerViewPager(views, titles);
        viewPager.setAdapter(pagerAdapter);
        // This fills the pager's single listener slot; the tab strip adds its own listener
        // separately, so both receive page changes.
        viewPager.setOnPageChangeListener(new TimeDishPageListener(this, timeViews));
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
        // Set before setViewPager so each title is a third of the screen width.
        tabStrip.setTabColumn(titles.size());
        tabStrip.setViewPager(viewPager);
        // Must follow setViewPager, because clicks are attached only to tabs that already exist.
        tabStrip.setListener();

        // Without the extra, breakfast is the first page shown.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        // 初始页不经过 onPageSelected 时在这里加载
        timeViews.get(index).initData();
    }
}
