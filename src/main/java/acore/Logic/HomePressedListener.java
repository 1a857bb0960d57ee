/*
 * Records the time of each Home key press as a millisecond string under "switchTime" in the
 * "appInfo" shared data of the manager's context. Long presses are ignored.
 */
package acore.Logic;

import acore.Logic.load.HomeKeyListener;
import acore.tools.Tools;

import xh.basic.tool.UtilFile;

class HomePressedListener implements HomeKeyListener.OnHomePressedListener {
    final ActivityMethodManager manager;

    HomePressedListener(ActivityMethodManager manager) {
        this.manager = manager;
    }

    @Override
    public void onHomeLongPressed() {
    }

    @Override
    public void onHomePressed() {
        Tools.showLog("HomeKeyListener111");
        Tools.showLog("onHomePressed");
        UtilFile.saveShared(this.manager.context, "appInfo", "switchTime", System.currentTimeMillis() + "");
    }
}
