/*
 * Title strip for a ViewPager: setViewPager builds one centred TextView per page title and listens
 * to the pager alongside any other listeners. Scroll callbacks store the page and fraction that
 * onDraw uses to slide the indicator bar between adjacent tabs, and selection recolours titles and
 * scrolls the selected tab to the centre. setTabColumn must come before setViewPager for equal
 * widths to apply, and setListener after it, since it only wires tabs that already exist.
 */
package acore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiao.chu.R;

/**
 * ViewPager 的标题栏：每页一个标题，选中页标题变色，下方指示条随滑动移动。
 * 用 addOnPageChangeListener 监听翻页，不影响页面自己的监听。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * Zero or less leaves tabs at their text width.
     */
    private int tabColumn;
    private int currentPosition;
    /**
     * Fraction from 0 toward the next page, with currentPosition as the page, both as last
     * reported by onPageScrolled.
     */
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the tab row across the strip when the tabs are narrower
        // than it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Needed because a scroll view otherwise skips onDraw, where the indicator is painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.theam_color));
        // A 2dp bar along the bottom edge.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /** 一屏显示的标题数，各标题等宽 */
    public void setTabColumn(int tabColumn) {
        this.tabColumn = tabColumn;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Clears existing tabs so the row matches the pager's current adapter.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        // Divides the screen width, not the strip's: a 1080px screen with 3 columns gives 360px
        // tabs.
        int width = tabColumn > 0 ? getResources().getDisplayMetrics().widthPixels / tabColumn : LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
        // Sets the indicator's page before any scroll callback arrives.
        currentPosition = pager.getCurrentItem();
        updateTabs(currentPosition);
    }

    /** 点击标题切换到对应页 */
    public void setListener() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            final int position = i;
            tabsContainer.getChildAt(i).setOnClickListener(v -> pager.setCurrentItem(position));
        }
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Unselected titles use a fixed dark grey; the selected one uses the theme colour that
            // the indicator also uses.
            tab.setTextColor(i == selected ? getResources().getColor(R.color.theam_color) : 0xFF333333);
        }
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null)
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No tab at this position, as with an empty adapter, means no indicator.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null)
            return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0) {
            // Both edges are interpolated: halfway (0.5) from a tab at 0–360 to one at 360–720
            // draws the bar at 180–540.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
