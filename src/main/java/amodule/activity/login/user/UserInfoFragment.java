/*
 * Shows and edits the user's profile. onViewCreated requests the profile once, and showUserInfo
 * fills the rows from the returned map. Each edit is then sent as a one-entry map through
 * updateUserData, and a small callback class for each request writes the answer back into the
 * package-private views. A new avatar comes from the camera or the gallery after runtime
 * permission checks, reaches PhotoSelectUtils through onActivityResult, and is previewed at once
 * while it uploads. The WeChat row stays disabled until the profile has loaded.
 */
package amodule.activity.login.user;

import acore.Logic.LoginHelper;
import acore.Logic.ToastHelper;
import acore.interfaces.OnResultCallback;
import acore.tools.PhotoSelectUtils;
import acore.tools.ToolsDevice;

import amodule.activity.login.LoginActivity;
import amodule.fragment.base.LoadingViewFragment;
import amodule.view.BottomDialog;
import amodule.view.InputDialog;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiao.chu.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import plug.basic.upload.BreakPointControl;
import plug.basic.upload.BreakPointUploadManager;

/**
 * 个人资料
 */

public class UserInfoFragment extends LoadingViewFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout. findViewById searches only inside it, so no lookup may run
     * before onCreateView.
     */
    private View rootView;
    private ImageView userImage;
    /** 用户id */
    private TextView userIdView;
    /** 用户昵称 */
    TextView nickNameView;
    /** 用户性别 */
    private TextView sexView;
    /** 手机号 */
    private TextView phoneView;
    /** 微信绑定状态 */
    TextView wechatStateView;
    /** 微信绑定布局 */
    View wechatBindLayout;

    /**
     * Built in onViewCreated. onActivityResult and openCamera both use it, so neither may run
     * before the view exists.
     */
    private PhotoSelectUtils photoSelectUtils;

    /**
     * Set from the WX value in showUserInfo and read only there, to pick the bound or unbound look
     * of the WeChat row.
     */
    private boolean wechatBound = false;

    public static UserInfoFragment of() {
        return new UserInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view field except wechatBindLayout is looked up here; showUserInfo sets that one.
        rootView = inflater.inflate(R.layout.fragment_user_info, container, false);
        TextView titleText = findViewById(R.id.title);
        titleText.setText(R.string.personal_info);
        findViewById(R.id.back).setOnClickListener(v -> {
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        userImage = findViewById(R.id.user_image);
        userIdView = findViewById(R.id.user_id);
        nickNameView = findViewById(R.id.user_name);
        sexView = findViewById(R.id.user_sex);
        phoneView = findViewById(R.id.user_phonenum);
        wechatStateView = findViewById(R.id.wechat_bind_state);
        return rootView;
    }

    /**
     * The result is cast to whatever view type the caller assigns it to, so a wrong type fails at
     * the call site.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.user_image_layout).setOnClickListener(this);
        findViewById(R.id.user_name_layout).setOnClickListener(this);
        findViewById(R.id.user_sex_layout).setOnClickListener(this);
        findViewById(R.id.user_phonenum_layout).setOnClickListener(this);
        findViewById(R.id.wechat_bind).setOnClickListener(this);
        // Disabled until showUserInfo has set wechatBindLayout and the bind state. It is enabled
        // there only when no WeChat account is bound.
        findViewById(R.id.wechat_bind).setEnabled(false);

        // Given the chosen image file, this registers an upload under the file's path with
        // BreakPointUploadManager and starts it with HeadPortraitUploadCallback, which saves the
        // returned URL. It then shows the local file as the avatar without waiting for the upload.
        photoSelectUtils = new PhotoSelectUtils(activity,
                (file, uri) -> {
                    String tempPath = file.getAbsolutePath();// 先直接现实
                    // An empty path skips both the upload and the preview.
                    if (!TextUtils.isEmpty(tempPath)) {
                        BreakPointControl breakPointControl = new BreakPointControl(activity, tempPath, tempPath, BreakPointUploadManager.UPLOAD_TYPE);
                        BreakPointUploadManager.getInstance().addBreakPointContorl(tempPath, breakPointControl);
                        breakPointControl.start(new HeadPortraitUploadCallback(UserInfoFragment.this));
                        Glide.with(activity).load(file).into(userImage);
                    }
                }, false);

        // UserInfoLoadCallback ends the loading state on both success and failure.
        onLoadingStart();
        LoginHelper.getUserInfo(new UserInfoLoadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, gallery and the settings page all return here under TAKE_PHOTO or SELECT_PHOTO.
        // PhotoSelectUtils receives every result.
        photoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // PermissionGen calls whichever method below is annotated with the matching request code
        // and outcome. Without this forward, none of them runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once the storage permissions for the gallery are granted.
     */
    @PermissionSuccess(requestCode = PhotoSelectUtils.SELECT_PHOTO)
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Same code as the permission request, so the picked image arrives in onActivityResult
        // under SELECT_PHOTO.
        startActivityForResult(intent, PhotoSelectUtils.SELECT_PHOTO);
    }

    /**
     * Either denial opens a dialog that leads to the app settings page, keeping the request code
     * of the denied action.
     */
    @PermissionFail(requestCode = PhotoSelectUtils.TAKE_PHOTO)
    private void onCameraPermissionDenied() {
        showPermissionDialog(PhotoSelectUtils.TAKE_PHOTO);
    }

    @PermissionFail(requestCode = PhotoSelectUtils.SELECT_PHOTO)
    private void onGalleryPermissionDenied() {
        showPermissionDialog(PhotoSelectUtils.SELECT_PHOTO);
    }

    /**
     * Runs after the storage and camera permissions are granted, and tells the camera app to write
     * its picture to photoSelectUtils.photoPath.
     */
    @PermissionSuccess(requestCode = PhotoSelectUtils.TAKE_PHOTO)
    private void openCamera() {
        File file = new File(photoSelectUtils.photoPath);
        // The folder is created first so the camera has somewhere to write the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri;
        // From Android N on, sharing a file URI with another app throws FileUriExposedException,
        // so a FileProvider content URI is used there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, photoSelectUtils.authority, file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PhotoSelectUtils.TAKE_PHOTO);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.logout:// 退出登录
                LoginHelper.logout(new LogoutCallback(this));
                break;
            case R.id.user_image_layout:// 修改头像
                // The camera button requests both storage permissions plus CAMERA under
                // TAKE_PHOTO; the gallery button requests storage only, under SELECT_PHOTO.
                new BottomDialog(activity)
                        .addButton("拍照", view -> PermissionGen.with(UserInfoFragment.this)
                                .addRequestCode(PhotoSelectUtils.TAKE_PHOTO)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                ).request())
                        .addButton("从相册选择", view -> PermissionGen.needPermission(UserInfoFragment.this, PhotoSelectUtils.SELECT_PHOTO,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        ))
                        .show();
                break;
            case R.id.user_name_layout:// 修改昵称
                // Text that is empty or only spaces fails the check. The value is trimmed before
                // sending.
                InputDialog dialog = new InputDialog(activity).setOnCheckResultCallback(text -> hasValue(text));
                // The dialog is passed into its callback so it closes once the server answers.
                dialog.setOnSureCallback(result -> updateUserData("nickName", result.trim(), new NickNameDialogCallback(this, dialog)));
                dialog.show();
                break;
            case R.id.user_sex_layout:// 修改性别
                // Code 2 means male and code 3 means female, the same codes showSex reads.
                new BottomDialog(activity)
                        .addButton("男", (View view) -> updateSex("2"))
                        .addButton("女", (View view) -> updateSex("3"))
                        .show();
                break;
            case R.id.user_phonenum_layout:// 绑定手机号
                // When a phone is already bound, tapping this row does nothing.
                if (!LoginHelper.hasBindPhone()) {
                    LoginActivity.startActivity(activity, LoginActivity.TYPE_BIND);
                }
                break;
            case R.id.wechat_bind:// 微信绑定
                // Any isAppInPhone result other than 0 counts as installed. Binding starts only
                // when no WeChat account is bound yet, and the login result goes to
                // WeChatBindCallback.
                boolean hasInstall = ToolsDevice.isAppInPhone(activity, "com.tencent.mm") != 0;
                if (hasInstall) {
                    if (!LoginHelper.hasBindWx()) {
                        LoginHelper.WeChatLogin(activity, new WeChatBindCallback(this));
                    }
                } else {
                    ToastHelper.showToast(activity, "未安装微信，无法绑定");
                }
                break;
        }
    }

    private void updateNickName(String nickName) {
        updateUserData("nickName", nickName, new NickNameCallback(this));
    }

    /**
     * SexCallback shows the code the server returns, not the one sent here.
     */
    private void updateSex(String sex) {
        updateUserData("sex", sex, new SexCallback(this));
    }

    /**
     * A missing or empty tel, sex or WX value shows as not set or not bound in the primary colour.
     * A missing image keeps the current avatar.
     */
    void showUserInfo(Map<String, String> result) {
        String image = result.get("headPortraitPath");
        if (!TextUtils.isEmpty(image)) {
            Glide.with(UserInfoFragment.this)
                    .load(image)
                    .placeholder(R.drawable.i_more_user_icon)
                    .error(R.drawable.i_more_user_icon)
                    .into(userImage);
        }

        setViewText(userIdView, result.get("id"));
        setViewText(nickNameView, result.get("nickName"));

        String phone = result.get("tel");
        if (TextUtils.isEmpty(phone)) {
            phoneView.setText("未绑定");
            phoneView.setTextColor(getResources().getColor(R.color.colorPrimary));
            phoneView.setVisibility(View.VISIBLE);
        } else {

            // Characters at indexes 3 to 6 become stars, so 12345678901 shows as 123****8901 and a
            // short 12345 shows as 123**.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i < 7) {
                    c = '*';
                }
                stringBuffer.append(c);
            }
            setViewText(phoneView, stringBuffer.toString());
            phoneView.setTextColor(Color.parseColor("#666666"));
            phoneView.setVisibility(View.VISIBLE);
        }

        showSex(result.get("sex"));

        String wx = result.get("WX");
        wechatBound = !TextUtils.isEmpty(wx);

        wechatBindLayout = findViewById(R.id.wechat_bind);
        if (wechatBound) {
            // A name of five or more characters keeps its first five plus an ellipsis, so abcdefg
            // shows as abcde….
            if (wx.length() >= 5) {
                wx = wx.substring(0, 5) + "…";
            }

            wechatStateView.setText(wx);
            wechatStateView.setTextColor(Color.parseColor("#666666"));
            // Hiding the arrow and disabling the row stops a second bind; the unbound branch below
            // undoes both.
            wechatBindLayout.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
            wechatBindLayout.setEnabled(false);
        } else {
            wechatStateView.setText("未绑定");
            wechatStateView.setTextColor(getResources().getColor(R.color.colorPrimary));
            wechatBindLayout.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
            wechatBindLayout.setEnabled(true);
        }
    }

    /**
     * The map holds a single field. Only the callback applies the answer to the page, and the
     * avatar upload passes null.
     */
    void updateUserData(String key, String value, OnResultCallback<Map<String, String>> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(key, value);
        LoginHelper.updateUserData(map, callback);
    }

    /**
     * Null text fails before trim is reached.
     */
    private boolean hasValue(String v) {
        return v != null && !v.trim().isEmpty();
    }

    /**
     * Any value other than 3 or 2, including null, shows as not set in the primary colour; set
     * values are shown in grey.
     */
    void showSex(String value) {
        if ("3".equals(value)) {
            setViewText(sexView, "女");
            sexView.setTextColor(Color.parseColor("#666666"));
        } else if ("2".equals(value)) {
            setViewText(sexView, "男");
            sexView.setTextColor(Color.parseColor("#666666"));
        } else {
            setViewText(sexView, "未设置");
            sexView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Cancel only closes the dialog; confirm opens this app's settings details page.
     */
    private void showPermissionDialog(int requestCode) {
        DialogInterface.OnClickListener listener = (dialog, which) -> openAppSettings(requestCode);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("您缺少相关权限，前往权限管理页面去开启！")
                .setPositiveButton("去开启", listener)
                .setNegativeButton("取消", (dialogInterface, which) -> {
                })
                .create();
        dialog.show();
    }

    private void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    /**
     * The callbacks use this too. A null view is skipped, and null text shows as empty.
     */
    public void setViewText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }
}
