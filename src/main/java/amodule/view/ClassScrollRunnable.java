/*
 * Runs after the right panel is re-rendered: it scrolls the panel to the top, scrolls the left
 * list to the selected index, makes the root view visible and notifies the optional load listener.
 */
package amodule.view;

import acore.Logic.AppCommon;

import android.view.View;

/**
 * 滚动任务
 */
class ClassScrollRunnable implements Runnable {

    final ClassHandlerCallback host;

    ClassScrollRunnable(ClassHandlerCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.classView.rightScrollView.smoothScrollTo(0, 0);
        AppCommon.scrollToIndex(host.classView.leftList, host.classView.selectedIndex);
        host.classView.rootView.setVisibility(View.VISIBLE);
        if (host.classView.loadDataListener != null)
            host.classView.loadDataListener.loadDataOk();
    }
}
