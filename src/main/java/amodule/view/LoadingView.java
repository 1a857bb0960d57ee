/*
 * Full-screen overlay with a centred spinner that starts hidden; show and hide toggle its
 * visibility, and isShowing reports it.
 */
package amodule.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 覆盖在页面上的加载中视图，显示时拦截点击
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha of 0x33 over black gives a faint dim, about 20% opacity.
        setBackgroundColor(0x33000000);
        // Clickable, so taps land on the overlay instead of the views below it.
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Raised above its siblings, so it covers views that were added after it.
        bringToFront();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
