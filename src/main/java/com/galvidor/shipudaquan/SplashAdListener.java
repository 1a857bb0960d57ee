/*
 * Passes splash ad events to Welcome. When an ad shows, the bottom view and skip button become
 * visible. A click, a dismissal or a failure replaces the pending 8-second jump to Main with an
 * immediate one, and countdown ticks are ignored.
 */
package com.galvidor.shipudaquan;

import android.util.Log;
import android.view.View;

import third.ad.tools.GdtAdTools;

class SplashAdListener implements GdtAdTools.GdtSplashAdListener {

    final Welcome welcome;

    SplashAdListener(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onAdPresent() {
        welcome.welcomeBottom.setVisibility(View.VISIBLE);
        welcome.skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClick() {

        welcome.scheduleMainJump(false);
    }

    @Override
    public void onADTick(long time) {

    }

    @Override
    public void onAdDismissed() {

        welcome.scheduleMainJump(false);
    }

    @Override
    public void onAdFailed(String reason) {

        welcome.scheduleMainJump(false);
        // The failure reason is only logged, and the jump above has already been posted.
        Log.d("shipudaquan", "reason = " + reason);
    }
}
