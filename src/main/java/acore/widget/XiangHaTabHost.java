/*
 * Frame that shows one tab at a time, each tab being an activity run by a LocalActivityManager.
 * addContent registers tag and intent pairs by index, and setup must supply the manager before
 * setCurrentTab, which starts the tab's activity by tag, adds its window's decor view as a
 * full-size child the first time, hides every other child and shows it.
 */
package acore.widget;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * 主页的tab容器：每个tab是一个由 LocalActivityManager 启动的页面，显示时把页面窗口的
 * decor view 放进本容器，其它tab的view隐藏。
 */
public class XiangHaTabHost extends FrameLayout {
    private LocalActivityManager activityManager;
    private final ArrayList<String> tags = new ArrayList<>();
    private final ArrayList<Intent> intents = new ArrayList<>();
    /**
     * -1 until a tab is shown; out-of-range requests leave it unchanged.
     */
    private int currentTab = -1;

    public XiangHaTabHost(Context context) {
        super(context);
    }

    public XiangHaTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(LocalActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    public void addContent(String tag, Intent intent) {
        tags.add(tag);
        intents.add(intent);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= tags.size())
            return;
        // Called on every switch; the manager keys its activities by the tag given here.
        Window window = activityManager.startActivity(tags.get(index), intents.get(index));
        View content = window == null ? null : window.getDecorView();
        // Every child is hidden first, so if no window comes back no tab stays visible.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(View.GONE);
        if (content != null) {
            // A decor view already in this frame is not added again; later switches only change
            // visibility.
            if (content.getParent() != this)
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.setVisibility(View.VISIBLE);
            content.requestFocus();
        }
        currentTab = index;
    }
}
