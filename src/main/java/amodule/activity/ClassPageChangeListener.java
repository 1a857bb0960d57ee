/*
 * Reacts to AllClassisfy page switches by logging a stat under the activity's statTag, labelled by
 * page (0 for dish categories, any other page for ingredients), and initializing the ClassView at
 * that position.
 */
package amodule.activity;

import android.support.v4.view.ViewPager;

import third.umeng.XHClick;

class ClassPageChangeListener implements ViewPager.OnPageChangeListener {
    final AllClassisfy activity;

    ClassPageChangeListener(AllClassisfy allClassisfy) {
        this.activity = allClassisfy;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (position == 0) {
            XHClick.mapStat(this.activity, this.activity.statTag, "菜谱分类", "");
        } else {
            XHClick.mapStat(this.activity, this.activity.statTag, "食材分类", "");
        }
        // Runs on every selection, so returning to a page calls init again.
        this.activity.classViews.get(position).init();
    }

    public void onPageScrollStateChanged(int state) {
    }
}
