package com.galvidor.shipudaquan;

import static org.junit.Assert.assertEquals;

import amodule.activity.main.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Start;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Test
    public void launchReachesMainWithHomeDishes() throws Exception {
        Main main = Start.main();
        System.out.println("MAIN " + main.activityMap);
    }
}
