/*
 * Hosts the sign-in flow and picks its first screen from a type extra read in onCreate. The login
 * type shows the last-WeChat-login screen or the phone-check screen, depending on LoginHelper, and
 * the bind type shows the phone-binding screen. The static startActivity overloads write that
 * extra, and the one-argument overload uses the login type. A public static flag is raised in
 * onCreate and cleared in finish, so other code can tell whether this screen is open. SMSHelper is
 * torn down when the activity is destroyed.
 */
package amodule.activity.login;

import acore.Logic.LoginHelper;

import amodule.activity.login.base.BaseActivity;
import amodule.fragment.BindPhoneNumFragment;
import amodule.fragment.CheckPhoneNumFragment;
import amodule.fragment.LastLoginFragment;
import amodule.fragment.RegisterFragment;
import amodule.fragment.base.BaseFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.xiao.chu.R;

import third.mobutil.SMSHelper;

public class LoginActivity extends BaseActivity {

    public static final String EXTRA_TYPE_KEY = "EXTRA_TYPE";

    public static final String TYPE_LOGIN = "TYPE_LOGIN";
    public static final String TYPE_BIND = "TYPE_BIND";

    @interface LoginType { }

    // True while a login screen is open
    public static boolean isActive;

    /**
     * Reuses an attached binding fragment if there is one, otherwise loads a new one as root, so a
     * recreated activity does not stack a second copy.
     */
    private void showBindPhoneFragment() {

        BaseFragment fragment = findFragment(BindPhoneNumFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fragment_container, BindPhoneNumFragment.of(RegisterFragment.BIND_TYPE, null));
        } else {
            showHideFragment(fragment);
        }

    }

    private void showLoginFragment() {

        // A previous WeChat login selects the quick re-login screen; without one the user starts
        // from phone number entry, each with the same reuse-or-load rule as the binding screen.
        if (LoginHelper.hasLastWeChatLogin()) {
            BaseFragment fragment = findFragment(LastLoginFragment.class);
            if (fragment == null) {
                loadRootFragment(R.id.fragment_container, LastLoginFragment.of());
            } else {
                showHideFragment(fragment);
            }
        } else {
            BaseFragment fragment = findFragment(CheckPhoneNumFragment.class);
            if (fragment == null) {
                loadRootFragment(R.id.fragment_container, CheckPhoneNumFragment.of());
            } else {
                showHideFragment(fragment);
            }
        }

    }

    public static void startActivity(Context context) {
        startActivity(context, TYPE_LOGIN);
    }

    public static void startActivity(Context context, @LoginType String type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        isActive = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        isActive = true;
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Missing extras and a missing key both fall back to the login type.
        String type = extras != null ? extras.getString(EXTRA_TYPE_KEY, TYPE_LOGIN) : TYPE_LOGIN;

        // The keyboard is opened and the window panned only when the first screen will be a
        // phone-number form: the bind type, or the login type with no previous WeChat login, the
        // same cases in which showBindPhoneFragment or the phone-check branch of showLoginFragment
        // runs.
        if (TYPE_BIND.equals(type) || (TYPE_LOGIN.equals(type) && !LoginHelper.hasLastWeChatLogin())) {

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        }

        setContentView(R.layout.activity_login);

        // A type matching neither constant leaves the fragment container empty.
        if (TYPE_LOGIN.equals(type)) {

            showLoginFragment();

        } else if (TYPE_BIND.equals(type)) {

            showBindPhoneFragment();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSHelper.onDestroy();
    }
}
