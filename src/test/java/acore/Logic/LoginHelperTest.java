/*
 * Exercises LoginHelper against the test server: registering with an SMS code, logging in by
 * password and by code, a wrong password, logout and WeChat sign-in. Results are caught by Result
 * callbacks and by an observer that stores every notified Event. Each step waits with waitFor
 * until the asynchronous answer has arrived. Each test registers a different phone number.
 */
package acore.Logic;

import static testsupport.Start.waitFor;
import testsupport.Start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import acore.interfaces.OnResultCallback;
import amodule.model.User;
import amodule.model.WeChatUser;

import android.app.Activity;
import apiserver.ApiServer;

import com.sysaro.observer.Event;
import com.sysaro.observer.IObserver;
import com.sysaro.observer.ObserverManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import third.mobutil.SMSHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    /**
     * Collects every event the observer receives, in arrival order; the tests read index 0 as the
     * first one.
     */
    private final List<Event> events = new ArrayList<>();
    private final IObserver observer = events::add;

    static class Result<T> implements OnResultCallback<T> {
        /**
         * done is set on both outcomes so waitFor can stop, while ok is set only on success, so a
         * failure shows as ok staying false.
         */
        boolean done, ok;
        T value;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = ok = true;
        }

        @Override
        public void onFailed() {
            done = true;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        Start.server();
    }

    @After
    public void tearDown() {
        // Unregisters the observer and stops the static SMS countdown, so neither carries over
        // into the next test.
        ObserverManager.unRegisterObserver(observer);
        SMSHelper.onDestroy();
    }

    private static String smsCode(String phone) throws InterruptedException {
        // requestVerifyCode returns true once the request is made; the code itself is read back
        // from the server after it records one.
        assertTrue(SMSHelper.requestVerifyCode("86", phone, null));
        waitFor(() -> ApiServer.lastCode(phone) != null);
        return ApiServer.lastCode(phone);
    }

    private static User register(String phone, String pwd) throws InterruptedException {
        Result<User> r = new Result<>();
        LoginHelper.register(phone, "86", pwd, smsCode(phone), r);
        waitFor(() -> r.done);
        assertTrue(r.ok);
        return r.value;
    }

    private static void logout() throws InterruptedException {
        Result<Boolean> r = new Result<>();
        LoginHelper.logout(r);
        waitFor(() -> r.done);
        assertTrue(r.ok);
    }

    @Test
    public void registeredPhoneLogsInByPasswordAndByCode() throws InterruptedException {
        User user = register("13800000001", "abc123");
        // Registering also logs the user in, keeping the same User instance.
        assertSame(user, LoginHelper.getUser());
        assertEquals("13800000001", user.getTel());
        logout();

        // The observer is registered after register and logout, so events.get(0) is the password
        // login's notification.
        ObserverManager.registerObserver(observer, "USER_LOGIN");
        Result<User> byPass = new Result<>();
        LoginHelper.loginByPass("13800000001", "abc123", byPass);
        // Both the callback and the notification are awaited before asserting.
        waitFor(() -> byPass.done && !events.isEmpty());
        assertTrue(byPass.ok);
        // The login notification carries "pwd" as its data and the now-current user as its extra.
        assertEquals("pwd", events.get(0).data);
        assertSame(LoginHelper.getUser(), events.get(0).extra);
        assertEquals(user.getUserCode(), LoginHelper.getUser().getUserCode());
        logout();

        Result<User> byCode = new Result<>();
        LoginHelper.loginByCode("13800000001", smsCode("13800000001"), byCode);
        waitFor(() -> byCode.done);
        assertTrue(byCode.ok);
        // A code login finds the same account, compared by userCode.
        assertEquals(user.getUserCode(), byCode.value.getUserCode());
    }

    @Test
    public void wrongPasswordFails() throws InterruptedException {
        register("13800000002", "abc123");
        logout();
        ObserverManager.registerObserver(observer, "USER_LOGIN");
        Result<User> r = new Result<>();
        LoginHelper.loginByPass("13800000002", "wrong999", r);
        waitFor(() -> r.done && !events.isEmpty());
        assertFalse(r.ok);
        // A failed login still notifies USER_LOGIN, with a null extra, and leaves nobody logged
        // in.
        assertNull(events.get(0).extra);
        assertFalse(LoginHelper.isLogin());
    }

    @Test
    public void logoutClearsUserAndNotifies() throws InterruptedException {
        register("13800000003", "abc123");
        ObserverManager.registerObserver(observer, "USER_LOGOUT");
        logout();
        waitFor(() -> !events.isEmpty());
        assertEquals("USER_LOGOUT", events.get(0).name);
        assertNull(LoginHelper.getUser());
        // The stored user is gone too, so a restart stays logged out.
        LoginHelper.init(RuntimeEnvironment.getApplication());
        assertFalse(LoginHelper.isLogin());
    }

    @Test
    public void weChatSignInTwiceGivesTheSameUser() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<WeChatUser> users = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Result<WeChatUser> r = new Result<>();
            // Each round uses a fresh Result; the two users must be equal and have the same hash.
            LoginHelper.WeChatLogin(activity, r);
            waitFor(() -> r.done);
            users.add(r.value);
        }
        assertEquals(users.get(0), users.get(1));
        assertEquals(users.get(0).hashCode(), users.get(1).hashCode());
    }
}
