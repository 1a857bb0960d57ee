/*
 * Runs on Welcome's worker thread, posted 200 ms out by scheduleInitTask. It first clears
 * Welcome's worker handler and task fields so later scheduling calls do nothing, then initializes
 * crash reporting, seeds the home page database from two bundled JSON assets only when the
 * database is empty, and finally stops the worker looper.
 */
package com.galvidor.shipudaquan;

import acore.tools.Tools;

import amodule.db.HomePageDB;

import android.os.Looper;

import xh.basic.tool.UtilFile;

class HomeDataInitTask implements Runnable {

    final Welcome welcome;

    HomeDataInitTask(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void run() {
        welcome.workHandler = null;

        welcome.initTask = null;

        Welcome.initBugly();

        if (HomePageDB.getInstance().isEmpty()) {
            Tools.showLog("isEmpty");
            String json = UtilFile.getFromAssets(welcome, "home_recommend_json");
            HomePageDB.getInstance().insertData(json);
            String json2 = UtilFile.getFromAssets(welcome, "home_recommend_json2");
            HomePageDB.getInstance().insertData(json2);
        }
        // The worker thread has done its only job.
        Looper.myLooper().quitSafely();

    }
}
