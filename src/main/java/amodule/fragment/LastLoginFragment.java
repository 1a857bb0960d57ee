/*
 * Start screen shown when a previous login is recorded. It displays the last WeChat avatar and
 * offers phone or WeChat login. onCreateView binds the close, phone and WeChat buttons, and
 * onViewCreated loads the avatar with Glide. onSupportVisible rechecks whether WeChat is installed
 * each time the screen becomes visible, so the button follows installs or removals made while the
 * user was away.
 */
package amodule.fragment;

import acore.Logic.LoginHelper;
import acore.tools.ToolsDevice;

import amodule.fragment.base.LoginBaseFragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiao.chu.R;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 有记录登陆方式的启动页面
 */
public class LastLoginFragment extends LoginBaseFragment {
    private View rootView;
    private ImageView userImage;

    public static LastLoginFragment of() {
        return new LastLoginFragment();
    }

    public final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_last_login, container, false);
        userImage = findViewById(R.id.user_image);
        findViewById(R.id.close).setOnClickListener(view -> {
            activity.onBackPressed();
        });
        findViewById(R.id.phone_login).setOnClickListener(view -> {
            // SINGLETASK reuses a CheckPhoneNumFragment already in the stack instead of adding
            // another.
            start(CheckPhoneNumFragment.of(), ISupportFragment.SINGLETASK);
        });
        findViewById(R.id.wechat_login).setOnClickListener(view -> {
            LoginHelper.WeChatLogin(activity, new LastLoginWeChatCallback(this));
        });
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A non-zero result means the WeChat package was found.
        boolean wxInstalled = ToolsDevice.isAppInPhone(activity, "com.tencent.mm") != 0;
        findViewById(R.id.wechat_login).setVisibility(wxInstalled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String imageUrl = LoginHelper.getLastWeChatImage();
        // Shows the i_nopic drawable until the avatar has loaded.
        Glide.with(activity).load(imageUrl).placeholder(R.drawable.i_nopic).into(userImage);
    }
}
