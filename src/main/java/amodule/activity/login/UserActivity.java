/*
 * Opens either the settings screen or the user-info screen in one fragment container, chosen by a
 * string extra that startActivity writes. It reuses the login activity's layout. Any extra value
 * other than the settings constant, including a missing one, selects the user-info screen.
 */
package amodule.activity.login;

import amodule.activity.login.base.BaseActivity;
import amodule.activity.login.user.SettingFragment;
import amodule.activity.login.user.UserInfoFragment;
import amodule.fragment.base.BaseFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.xiao.chu.R;

public class UserActivity extends BaseActivity {

    public static final String TYPE_KEY = "type";

    public static final String SETTING_TYPE = "setting";
    public static final String USER_INFO_TYPE = "userInfo";

    /**
     * Null until readTypeFromIntent runs in onCreate, and stays null when the extra is absent.
     */
    private String type;

    private void readTypeFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra(TYPE_KEY);
        }
    }


    public static void startActivity(Context context, @NonNull String type) {
        Intent intent = new Intent(context, UserActivity.class);
        context.startActivity(intent.putExtra(TYPE_KEY, type));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before the fragment lookup and load, which place the fragment into this
        // layout's fragment container.
        setContentView(R.layout.activity_login);

        readTypeFromIntent();

        // The fragment manager restores the root fragment after recreation, so load it only when
        // none exists, avoiding a duplicate root.
        boolean setting = SETTING_TYPE.equals(type);
        BaseFragment fragment = setting ? findFragment(SettingFragment.class) : findFragment(UserInfoFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fragment_container, setting ? SettingFragment.of() : UserInfoFragment.of());
        }

    }
}
