/*
 * Posted on Welcome's main-thread handler by scheduleMainJump to leave the splash screen. It
 * clears the handler and task fields so later jump requests are ignored, opens Main with Welcome's
 * intent extras unless a Main instance already exists, then finishes Welcome.
 */
package com.galvidor.shipudaquan;

import amodule.activity.main.Main;

import android.content.Intent;
import android.os.Build;

class LaunchMainRunnable implements Runnable {

    final  Welcome welcome;

    LaunchMainRunnable(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void run() {
        welcome.mainHandler = null;

        welcome.jumpTask = null;

        if (Main.instance == null) {
            Intent intent = new Intent(welcome, Main.class);

            intent.putExtras(welcome.getIntent());

            welcome.startActivity(intent);
        }

        if (welcome.isFinishing()) {
            return;
        }

        // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (welcome.isDestroyed())
                return;
        }

        welcome.finish();

    }
}
