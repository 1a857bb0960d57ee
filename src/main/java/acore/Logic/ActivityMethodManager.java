/*
 * Binds page lifecycle to home-key watching: the constructor gives a HomeKeyListener a
 * HomePressedListener tied to this manager, onResume registers the listener's receiver and onPause
 * unregisters it.
 */
package acore.Logic;

import acore.Logic.load.HomeKeyListener;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;

/**
 * 页面公共生命周期处理：页面可见时监听Home键
 */
public class ActivityMethodManager {
    final Context context;
    private final HomeKeyListener homeKeyListener;

    public ActivityMethodManager(Activity activity) {
        context = activity;
        homeKeyListener = new HomeKeyListener(activity);
        homeKeyListener.setOnHomePressedListener(new HomePressedListener(this));
    }

    /** 应用不使用选项菜单 */
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * pageType is not read here; a second call without onPause in between is ignored by
     * startWatch.
     */
    public void onResume(int pageType) {
        homeKeyListener.startWatch();
    }

    public void onPause() {
        homeKeyListener.stopWatch();
    }
}
