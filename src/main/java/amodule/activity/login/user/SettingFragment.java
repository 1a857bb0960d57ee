/*
 * Settings screen that shows the signed-in user's avatar and nickname and the cache size, with
 * actions to open the profile, clear the cache, send feedback by email and log out. onCreateView
 * inflates the layout and keeps its root, so the fragment's own findViewById can resolve views.
 * onViewCreated then wires the click handlers, fills in the cache size and user section, and
 * subscribes to the "USER_LOGIN" event; onDestroyView drops that subscription. Each login event
 * reruns refreshUserInfo, so the user section follows login state while the view exists.
 */
package amodule.activity.login.user;

import acore.Logic.FeedbackByEmailHelper;
import acore.Logic.LoginHelper;
import acore.Logic.ToastHelper;
import acore.tools.FileManager;

import amodule.fragment.base.LoadingViewFragment;
import amodule.model.User;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sysaro.observer.Event;
import com.sysaro.observer.IObserver;
import com.sysaro.observer.ObserverManager;
import com.xiao.chu.R;

public class SettingFragment extends LoadingViewFragment implements View.OnClickListener, IObserver {

    private ImageView userImage;
    private TextView userNameText;
    private TextView cacheSizeText;
    private ViewGroup logoutContainer;

    private View rootView;

    /**
     * Shows the user section and both logout controls only when logged in and hides them
     * otherwise; the avatar shows the default icon while loading and when loading fails.
     */
    private void refreshUserInfo() {
        if (LoginHelper.isLogin()) {
            User user = LoginHelper.getUser();
            Glide.with(this)
                    .load(user.getHeadPortraitPath())
                    .placeholder(R.drawable.i_more_user_icon)
                    .error(R.drawable.i_more_user_icon)
                    .into(userImage);
            userNameText.setText(user.getNickName());
            findViewById(R.id.user_info_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.logout).setVisibility(View.VISIBLE);
            logoutContainer.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.user_info_layout).setVisibility(View.GONE);
            findViewById(R.id.logout).setVisibility(View.GONE);
            logoutContainer.setVisibility(View.GONE);
        }
    }

    public static SettingFragment of() {
        return new SettingFragment();
    }

    /**
     * Looks up views in the root that onCreateView stored, so it works only after that method has
     * run.
     */
    public final <T extends  View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void notify(Event event) {
        // Events with no name are ignored, and only "USER_LOGIN" triggers a refresh.
        if (event != null && event.name != null) {
            switch (event.name) {
                case "USER_LOGIN":
                    refreshUserInfo();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.user_info_layout:
                start(UserInfoFragment.of());
                break;
            case R.id.clean_cache:
                // After the delete, the label is set to "0M" directly rather than measured again.
                FileManager.delDirectoryOrFile(FileManager.getSDCacheDir(), Integer.MAX_VALUE);
                ToastHelper.showToast(activity, "清除成功");
                cacheSizeText.setText("0M");
                break;
            case R.id.feedback:
                FeedbackByEmailHelper.sendEmail(activity);
                break;
            case R.id.logout:
                // The loading view starts before logout is requested, and the toast appears at
                // once without waiting for the callback.
                onLoadingStart();
                LoginHelper.logout(new SettingFinishCallback(this));
                ToastHelper.showToast(activity, "退出登录");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        ((TextView) findViewById(R.id.title)).setText(R.string.setting);
        findViewById(R.id.back).setOnClickListener(v -> {
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        userImage = findViewById(R.id.user_image);
        userNameText = findViewById(R.id.user_name);
        cacheSizeText = findViewById(R.id.cache_size);
        logoutContainer = findViewById(R.id.logout_container);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ObserverManager.unRegisterObserver(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViewById(R.id.user_info_layout).setOnClickListener(this);
        findViewById(R.id.clean_cache).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);

        String cacheSize = FileManager.getFileOrFolderSize(FileManager.getSDCacheDir(), 3);

        cacheSizeText.setText(cacheSize);

        refreshUserInfo();

        // Registered after the first refresh, so later login changes arrive through notify until
        // onDestroyView unregisters.
        ObserverManager.registerObserver(this, "USER_LOGIN");
    }
}
