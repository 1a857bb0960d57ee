/*
 * Watches global layout passes of a BaseActivity's content view and turns the height gap between
 * root and content into a keyboard state. The listener updates the activity's keyboardShown flag
 * and calls keyboardHint show() or hint() only when that state flips.
 */
package acore.override.activity;

import acore.tools.ToolsDevice;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

/**
 * 根据根布局与内容布局的高度差判断软键盘是否弹出（超过屏幕高度的四分之一视为弹出）
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Starts at 0. An unchanged gap returns early, so repeated layout passes cost little.
     */
    private int lastHeight;
    final BaseActivity activity;

    KeyboardVisibilityListener(BaseActivity activity) {
        this.activity = activity;
        lastHeight = 0;
    }

    @Override
    public void onGlobalLayout() {
        int height = activity.contentView.getRootView().getHeight() - activity.contentView.getHeight();
        if (lastHeight == height) return;
        lastHeight = height;
        DisplayMetrics displaymetrics = ToolsDevice.getWindowPx(activity);
        int screenHeight = displaymetrics.heightPixels;
        // Integer quarter of the screen height: a 1920 px screen gives 480, so a gap of 800 counts
        // as shown and a gap of 100 as hidden.
        if (height > screenHeight / 4) {
            if (!activity.keyboardShown) {
                activity.keyboardShown = true;
                if (activity.keyboardHint != null)//显示软键盘时执行
                    activity.keyboardHint.show();
            }
        } else {
            if (activity.keyboardShown) {
                activity.keyboardShown = false;
                if (activity.keyboardHint != null)//隐藏软键盘时执行
                    activity.keyboardHint.hint();
            }
        }
    }
}
