/*
 * Walks the login screen's fragments against the server. A phone check page sends a new number to
 * registration and a known number to password login, from which code login and password reset
 * branch off. A WeChat login leads to binding a phone. Helpers type into a page's fields, read the
 * SMS code that ApiServer recorded for a phone and wait for the next fragment. The activity
 * finishing marks a successful flow. The server starts once for the class and keeps its accounts,
 * so each test uses its own phone number; UserActivityTest reuses these helpers.
 */
package amodule.activity.login;

import static testsupport.Start.waitFor;
import testsupport.Start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acore.Logic.LoginHelper;
import acore.interfaces.OnResultCallback;
import amodule.activity.login.base.BaseActivity;
import amodule.fragment.BindPhoneNumFragment;
import amodule.fragment.CheckPhoneNumFragment;
import amodule.fragment.ForgetPwdFragment;
import amodule.fragment.LoginByPwdFragment;
import amodule.fragment.LoginByVerifyCodeFragment;
import amodule.fragment.RegisterFragment;
import amodule.view.LoadingView;
import apiserver.ApiServer;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysaro.observer.Event;
import com.sysaro.observer.IObserver;
import com.sysaro.observer.ObserverManager;
import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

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
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Start.server();
    }

    /**
     * Collects every event the observer receives; a test registers it for USER_LOGIN only when it
     * needs the result of one tap.
     */
    private final List<Event> events = new ArrayList<>();
    private final IObserver observer = events::add;

    /**
     * Undoes what a test may have set up: the observer registration, the SMS helper's state and
     * the system property set by the WeChat test. The next test then starts without them.
     */
    @After
    public void tearDown() {
        ObserverManager.unRegisterObserver(observer);
        SMSHelper.onDestroy();
        System.clearProperty("standin.wechat.id");
    }

    static LoginActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.EXTRA_TYPE_KEY, type);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Waits until a fragment of this class is on screen and returns its view. */
    static <T extends ISupportFragment> View page(BaseActivity a, Class<T> cls) throws InterruptedException {
        // Both checks are needed because the fragment can be found before its view is created, and
        // getView is null until then.
        waitFor(() -> a.findFragment(cls) != null && ((Fragment) a.findFragment(cls)).getView() != null);
        return ((Fragment) a.findFragment(cls)).getView();
    }

    static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Waits until ApiServer has a verification code recorded for this phone and returns it.
     */
    static String code(String phone) throws InterruptedException {
        waitFor(() -> ApiServer.lastCode(phone) != null);
        return ApiServer.lastCode(phone);
    }

    /** Types the phone, taps next step and waits for the page it leads to. */
    static View enterPhone(LoginActivity a, View page, String phone, Class<? extends ISupportFragment> next) throws InterruptedException {
        type(page, R.id.edit_phone, phone);
        page.findViewById(R.id.next_step).performClick();
        return page(a, next);
    }

    /** Whether the page shows its loading view, as a tap that sends a request does. */
    static boolean loading(View page) {
        for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++)
            if (((ViewGroup) page).getChildAt(i) instanceof LoadingView && ((ViewGroup) page).getChildAt(i).isShown()) return true;
        return false;
    }

    /**
     * Registers a new phone from the login screen. The phone check leads to RegisterFragment, then
     * the SMS code and password are entered. The flow is done once the activity finishes.
     */
    static void registerThroughScreens(String phone, String pwd) throws InterruptedException {
        LoginActivity a = open(LoginActivity.TYPE_LOGIN);
        View register = enterPhone(a, page(a, CheckPhoneNumFragment.class), phone, RegisterFragment.class);
        type(register, R.id.edit_verify, code(phone));
        type(register, R.id.edit_pwd, pwd);
        register.findViewById(R.id.next_step).performClick();
        waitFor(a::isFinishing);
    }

    static void logout() throws InterruptedException {
        // A one-element array lets the anonymous callback set the flag that the wait below reads;
        // onFailed never sets it.
        boolean[] done = {false};
        LoginHelper.logout(new OnResultCallback<Boolean>() {
            @Override public void onSuccess(Boolean ok) { done[0] = true; }
            @Override public void onFailed() { }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void newPhoneRegistersWithSmsCodeAndIsLoggedIn() throws InterruptedException {
        registerThroughScreens("13700000001", "abc123");
        assertTrue(LoginHelper.isLogin());
        assertEquals("13700000001", LoginHelper.getUser().getTel());
    }

    @Test
    public void passwordLogin_wrongPasswordKeepsTheScreen() throws InterruptedException {
        registerThroughScreens("13700000002", "abc123");
        logout();
        LoginActivity a = open(LoginActivity.TYPE_LOGIN);
        View pwd = enterPhone(a, page(a, CheckPhoneNumFragment.class), "13700000002", LoginByPwdFragment.class);
        type(pwd, R.id.edit_pwd, "wrong1");
        // The observer is registered only now, so the collected event belongs to the
        // wrong-password tap.
        ObserverManager.registerObserver(observer, "USER_LOGIN");
        pwd.findViewById(R.id.next_step).performClick();
        waitFor(() -> !events.isEmpty());
        // A failed login is reported as a USER_LOGIN event whose extra is null, and the screen
        // stays open and logged out.
        assertNull(events.get(0).extra);
        assertFalse(a.isFinishing());
        assertFalse(LoginHelper.isLogin());

        type(pwd, R.id.edit_pwd, "abc123");
        pwd.findViewById(R.id.next_step).performClick();
        waitFor(a::isFinishing);
        assertEquals("13700000002", LoginHelper.getUser().getTel());
    }

    @Test
    public void codeLoginAndPasswordReset() throws InterruptedException {
        registerThroughScreens("13700000003", "abc123");
        logout();
        LoginActivity a = open(LoginActivity.TYPE_LOGIN);
        View pwd = enterPhone(a, page(a, CheckPhoneNumFragment.class), "13700000003", LoginByPwdFragment.class);
        pwd.findViewById(R.id.verify_code_login).performClick();
        View byCode = page(a, LoginByVerifyCodeFragment.class);
        type(byCode, R.id.edit_verify, code("13700000003"));
        byCode.findViewById(R.id.next_step).performClick();
        waitFor(a::isFinishing);
        assertTrue(LoginHelper.isLogin());
        logout();

        a = open(LoginActivity.TYPE_LOGIN);
        pwd = enterPhone(a, page(a, CheckPhoneNumFragment.class), "13700000003", LoginByPwdFragment.class);
        pwd.findViewById(R.id.forget_pwd).performClick();
        View reset = page(a, ForgetPwdFragment.class);
        type(reset, R.id.edit_verify, code("13700000003"));
        type(reset, R.id.edit_pwd, "new4");
        reset.findViewById(R.id.next_step).performClick();
        // With the four-character password the tap shows no loading view, so no reset request
        // starts. The six-character one below turns the button selected and shows the clear icon.
        assertFalse(loading(reset));
        type(reset, R.id.edit_pwd, "new456");
        assertEquals(View.VISIBLE, reset.findViewById(R.id.clean_pwd).getVisibility());
        assertTrue(reset.findViewById(R.id.next_step).isSelected());
        reset.findViewById(R.id.next_step).performClick();
        waitFor(a::isFinishing);
        assertEquals("13700000003", LoginHelper.getUser().getTel());
    }

    @Test
    public void newWeChatUserBindsAPhoneAndRegisters() throws InterruptedException {
        // The system property, which tearDown clears, and a fake com.tencent.mm package are set up
        // before the screen opens. The assertion below then expects the WeChat button to be shown.
        System.setProperty("standin.wechat.id", "login-activity-test");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity a = open(LoginActivity.TYPE_LOGIN);
        View check = page(a, CheckPhoneNumFragment.class);
        assertTrue(check.findViewById(R.id.login_wechat).isShown());
        check.findViewById(R.id.login_wechat).performClick();
        View register = enterPhone(a, page(a, BindPhoneNumFragment.class), "13700000004", RegisterFragment.class);
        type(register, R.id.edit_pwd, "abc123");
        register.findViewById(R.id.next_step).performClick();
        // A tap with the password but no verification code yet shows no loading view, so no
        // request is sent.
        assertFalse(loading(register));
        type(register, R.id.edit_verify, code("13700000004"));
        register.findViewById(R.id.next_step).performClick();
        waitFor(a::isFinishing);
        assertEquals("13700000004", LoginHelper.getUser().getTel());
        assertFalse(LoginHelper.getUser().getWX().isEmpty());
        assertTrue(LoginHelper.hasLastWeChatLogin());
    }
}
