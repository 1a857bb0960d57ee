package com.sysaro.observer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ObserverManagerTest {

    @Test
    public void observerReceivesNamedEventOnMainThreadUntilUnregistered() {
        List<Event> received = new ArrayList<>();
        IObserver observer = received::add;
        ObserverManager.registerObserver(observer, "USER_LOGIN");
        Object user = new Object();

        ObserverManager.notify("USER_LOGIN", "pwd", user);
        ObserverManager.notify("USER_LOGOUT", null, null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals("USER_LOGIN", received.get(0).name);
        assertEquals("pwd", received.get(0).data);
        assertEquals(user, received.get(0).extra);

        ObserverManager.unRegisterObserver(observer);
        ObserverManager.notify("USER_LOGIN", "pwd", user);
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
    }
}
