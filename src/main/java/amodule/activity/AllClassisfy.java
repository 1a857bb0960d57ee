/*
 * Builds a two-page tabbed screen, with dish categories on page 0 and ingredients on page 1. Each
 * page is a ClassView whose root view is handed to a ViewPager, and a PagerSlidingTabStrip shows
 * the tab titles. ClassPageChangeListener reads classViews and statTag back from this activity on
 * every page switch, logs a stat and initializes the ClassView for that page. The activity also
 * registers itself in Main's activityMap when Main exists.
 */
package amodule.activity;

import acore.override.activity.MainBaseCompatActivity;
import acore.widget.PagerSlidingTabStrip;

import amodule.activity.main.Main;
import amodule.adapter.AdapgerViewPager;
import amodule.view.ClassView;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.xiao.chu.R;

import java.util.ArrayList;

public class AllClassisfy extends MainBaseCompatActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * classViews, views and titles are parallel lists indexed by page position; the page listener
     * calls classViews.get(position), so all three must keep the adapter's order.
     */
    ArrayList<ClassView> classViews = new ArrayList<>();
    ArrayList<View> views = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Event id that ClassPageChangeListener passes to XHClick.mapStat on each page switch.
     */
    String statTag = "ADa_downtab_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("", 0, 0, R.layout.a_main_class);
        // Registration is skipped when Main has no instance or no map.
        if(Main.instance!=null&&Main.instance.activityMap!=null)
            Main.instance.activityMap.put("AllClassisfy",this);
        initViews();
    }

    private ViewPager.OnPageChangeListener createPageChangeListener(){
        return new ClassPageChangeListener(this);
    }
    private void initViews(){
        findViewById(R.id.back).setOnClickListener(new AllClassisfyBackClick(this));
        // 搜索 or 标签
        AllClassisfySearchClick searchClick = new AllClassisfySearchClick(this);
        findViewById(R.id.class_search).setOnClickListener(searchClick);
        // The search icon and the title bar share one search listener.
        findViewById(R.id.layout_title).setOnClickListener(searchClick);

        viewPager = (ViewPager) findViewById(R.id.class_viewpager);
        viewPager.setOnPageChangeListener(createPageChangeListener());

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.class_tabstrip);
        tabStrip.setSelected(false);

        ClassView fenlei = new ClassView(this, ClassView.TYPE_DISH);
        ClassView cailiao = new ClassView(this, ClassView.TYPE_INGREDIENTS);
        classViews.add(fenlei);
        classViews.add(cailiao);
        views.add(fenlei.getView());
        views.add(cailiao.getView());
        titles.add("分类");
        titles.add("食材");
        AdapgerViewPager adapter = new AdapgerViewPager(views, titles);
        viewPager.setAdapter(adapter);

        // The column count comes from titles.size(), here 2, so the tab count matches the pages.
        tabStrip.setTabColumn(titles.size());
        tabStrip.setViewPager(viewPager);
        tabStrip.setListener();
        tabStrip.setVisibility(View.VISIBLE);

        // Only the first page is initialized here; the ingredient page is initialized by
        // ClassPageChangeListener when it is selected.
        fenlei.init();
    }
}
