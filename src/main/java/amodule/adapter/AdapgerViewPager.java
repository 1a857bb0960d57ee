/*
 * Serves a fixed list of ready-made views as ViewPager pages with optional titles. Pages are added
 * to and removed from the pager's container rather than inflated, and each page's key object is
 * the view itself.
 */
package amodule.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以现成的view为页面的 ViewPager 适配器，带页面标题
 */
public class AdapgerViewPager extends PagerAdapter {
    private final ArrayList<View> views;
    private final ArrayList<String> titles;

    public AdapgerViewPager(ArrayList<View> views, ArrayList<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles list, or a position past its end, gives a null title; for example,
        // three views with two titles leaves page 2 untitled.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
