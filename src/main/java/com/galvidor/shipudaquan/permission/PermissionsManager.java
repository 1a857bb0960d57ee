/*
 * Checks the phone-state and storage runtime permissions for an Activity and drives the prompt
 * flow until both are granted or the user gives up. executeCheckPermissions builds two
 * PermissionModel entries and reads each state from the system and a shared-preference flag.
 * dispatchRequests then picks the next step: request directly, show the request dialog, show the
 * settings dialog, or finish. The hosting Activity must forward onRequestPermissionsResult,
 * onActivityResult, onBackPressed and onDestroy. Exits from within this class go through
 * finishWithResult, which sets result code 10000 with the granted and finish flags.
 */
package com.galvidor.shipudaquan.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.galvidor.shipudaquan.R;
import com.galvidor.shipudaquan.permission.model.PermissionModel;
import com.xh.manager.DialogManager;
import com.xh.manager.ViewManager;
import com.xh.view.HButtonView;
import com.xh.view.TitleMessageView;

import java.util.ArrayList;
import java.util.List;

import xh.basic.tool.UtilFile;

/**
 * 检查危险权限，并且处理权限回调结果
 **/
public class PermissionsManager {

    /**
     * Set at construction to directRequestMode or dialogRequestMode; dispatchRequests switches on
     * it to decide how requestable permissions are asked for.
     */
    @OptionRequest
    private String requestMode;

    /**
     * 缓存某个权限是否被选了不再提醒
     */
    public final static String noReminderStateKey = "permission_no_reminder_state";

    //Activity.onActivityResult的回调值
    public static final int resultCode = 10000;//页面结果码
    /**
     * The boolean extra under this key is true only when dispatchRequests finds every permission
     * granted.
     */
    public static final String resultDataKey = "permissions_result_data";//回调码对应的结果
    /**
     * True on every path that ends ungranted (back press, exit confirmation, leaving for
     * settings), and false only on the all-granted path.
     */
    public static final String finishKey = "finish";//是否需要结束

    /**
     * Besides naming the dialog type, these values are passed by onRequestPermissionsResult as
     * indices into permissionModels, so 0 and 1 must stay in step with initPermissionModels.
     */
    public final static int dialogRequestType = 0;//弹出框形式
    public final static int directRequestType = 1;//直接请求

    /**
     * Created lazily by showRequestDialog and then reused; PermissionDialogCallback dismisses it
     * directly.
     */
    PermissionRequestDialog requestDialog;

    /**
     * Ordered so filterByState can select by comparison: a state below 2 is still requestable, and
     * a state below 3 is not granted.
     */
    public final int stateUnknown = 0;//未知的
    public final int stateDenied = 1;//用户拒绝了
    public final int stateDeniedForever = 2;//拒绝了权限，并且不在提醒

    public final int stateGranted = 3;//同意授权

    Activity activity;

    /**
     * One model per checked permission in request-code order, with phone state at 0 and storage at
     * 1. Null until executeCheckPermissions runs, and null again after onDestroy.
     */
    List<PermissionModel> permissionModels;

    //一次只请求一个权限，所以在这里提前准备好下一次请求
    List<PermissionModel> pendingPermissions = new ArrayList<>();

    /**
     * Values for requestMode; the constructor without an option uses dialogRequestMode.
     */
    public final static String directRequestMode = "direct_request";
    public final static String dialogRequestMode = "dialog_request";

    @StringDef(value = {
            directRequestMode, dialogRequestMode})
    public @interface OptionRequest {
    }

    public PermissionsManager(Activity activity) {
        this(activity, dialogRequestMode);
    }

    public PermissionsManager(Activity activity, @OptionRequest @NonNull String option) {
        this.activity = activity;
        requestMode = option;
    }

    public static boolean checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        // True only when ContextCompat reports PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否有运行权限
     */
    public static boolean checkAppPermissions(@NonNull Context context) {
        // Both permissions must be granted; the check stops at the first one that is not.
        return checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                && checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /*
     * 筛选出状态值小于指定状态的权限
     */
    private List<PermissionModel> filterByState(List<PermissionModel> permissionModels, int state) {
        // Keeps list order and compares strictly. For example, with states [3, 1] and limit 2,
        // only the second model is returned.
        List<PermissionModel> models = new ArrayList<>();
        for (int i = 0; i < permissionModels.size(); i++) {
            if (permissionModels.get(i).getPermissionState() < state) {
                models.add(permissionModels.get(i));
            }
        }
        return models;
    }

    private void initPermissionModels() {
        // Request codes 0 and 1 equal the list positions. handleRequestResult relies on this when
        // it indexes permissionModels by the code from onRequestPermissionsResult.
        permissionModels.add(new PermissionModel(Manifest.permission.READ_PHONE_STATE, 0));
        permissionModels.add(new PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1));
        //获取权限的状态
        for (int i = 0; i < permissionModels.size(); i++) {
            PermissionModel permissionModel = permissionModels.get(i);
            // State is recomputed on every check, so a permission granted meanwhile in settings is
            // seen as granted.
            permissionModel.setPermissionState(queryPermissionState(permissionModel.getPermission()));
        }

    }

    //初始化状态
    private final int defaultState = stateUnknown;

    /*
     * 检查sharedpreference 是否已经有了缓存
     * 说明已经请求过了，看看是否被拒绝了
     */
    private int queryPermissionState(String permission) {
        // The cached flag is read first but only matters when the permission is not granted, so a
        // flag from an earlier denial cannot override a current grant.
        String state = (String) UtilFile.loadShared(activity, noReminderStateKey, permission);
        if (checkSelfPermission(activity, permission)) {//权限已经获取
            return stateGranted;
        } else {
            //未授权时根据缓存判断是否已被选为不再提醒
            if ("1".equals(state)) {
                // Only the exact string "1", written by handleRequestResult, marks a permanent
                // denial. Any other value, including null, falls back to unknown.
                return stateDeniedForever;
            } else {
                return defaultState;
            }
        }
    }

    /**
     * 依次检查电话权限和存储权限，未授权时进行请求
     */
    public void executeCheckPermissions() {

        // Clearing an existing list before initPermissionModels keeps the two entries from being
        // added twice on repeated checks.
        if (permissionModels == null) {
            permissionModels = new ArrayList<>();
        } else {
            permissionModels.clear();
        }
        //初始化权限列表
        initPermissionModels();
        dispatchRequests();
    }

    /**
     * 从系统权限设置页面返回时，结束这个Activity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the startActivityForResult call in openAppSettings. That path
        // already finished with the same ungranted result before leaving.
        switch (requestCode) {
            case dialogRequestType:
                finishWithResult(false, true);
                break;
        }
    }

    /**
     * 页面销毁时释放权限列表
     */
    public void onDestroy() {
        // Permission callbacks need this list, so executeCheckPermissions must run again before
        // any further request is handled.
        this.permissionModels = null;
    }

    /**
     * 返回时以未授权的结果结束页面
     */
    public void onBackPressed() {
        finishWithResult(false, true);
    }


    /**
     * 处理系统权限请求的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The request code equals the model's position: 0 is phone state and 1 is storage. Any
        // other code is ignored.
        switch (requestCode) {
            //只有两个权限，一个是存储权限，一个是电话权限
            case 0: {
                handleRequestResult(permissions, grantResults, dialogRequestType /*帮助筛选列表状态*/);
                break;
            }
            case 1: {
                handleRequestResult(permissions, grantResults, directRequestType /*帮助筛选列表状态*/);
                break;
            }
        }

    }

    final void showExitConfirmDialog() {

        // Both the cancel button and dismissing the dialog go back to dispatchRequests, which
        // recomputes what is pending. Confirm leaves through onBackPressed with an ungranted
        // result.
        DialogManager dialogManager = new DialogManager(activity);
        //显示选项
        dialogManager.createDialog(
                new ViewManager(dialogManager)
                        .setView(new TitleMessageView(activity).setText
                                ("\u4e0d\u5f00\u542f\u5b58\u50a8\u6743\u9650\u6216\u624b\u673a\u6743\u9650\u5c06\u4f1a\u5173\u95ed\u98df\u8c31\u5927\u5168\uff0c\u786e\u5b9a\u4e0d\u5f00\u542f\u5417\uff1f"))
                        .setView(new HButtonView(activity).setNegativeTextColor(Color.parseColor("#333333")).setNegativeText("\u53d6\u6d88", v -> {
                            dialogManager.dismiss();
                            dispatchRequests();
                        }).setPositiveTextColor(Color.parseColor("#333333")).setPositiveText("\u786e\u5b9a", v -> {
                            dialogManager.dismiss();
                            onBackPressed();
                        })))
                //取消对话框时重新分发权限请求
                .setOnCancelListener(v -> {
                    dispatchRequests();
                });

        dialogManager.show();

    }

    final void openAppSettings() {
        // Opens this app's details page in system settings with request code 0, which
        // onActivityResult handles. It then finishes at once with an ungranted result instead of
        // waiting for the return.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 0);

        //已经跳转到应用权限设置页面，那么就销毁该Activity
        finishWithResult(false, true);
    }

    /**
     * 引导去系统权限管理页面开启权限的对话框
     */
    private void showGoSettingsDialog() {

        // The negative button falls back to the exit confirmation, and the positive button opens
        // system settings.
        DialogManager dialogManager = new DialogManager(activity);
        //显示选项
        dialogManager.createDialog(
                new ViewManager(dialogManager)
                        .setView(new TitleMessageView(activity).setText
                                ("\u60a8\u7f3a\u5c11\u76f8\u5173\u6743\u9650\uff0c\u524d\u5f80\u6743\u9650\u7ba1\u7406\u9875\u9762\u53bb\u5f00\u542f\uff01"))
                        .setView(new HButtonView(activity).setNegativeTextColor(Color.parseColor("#333333")).setNegativeText("\u53d6\u6d88", v -> {
                            dialogManager.cancel();
                            showExitConfirmDialog();
                        }).setPositiveTextColor(Color.parseColor("#333333")).setPositiveText("\u786e\u5b9a", v -> {
                            dialogManager.cancel();
                            openAppSettings();
                        }))).show();

    }

    /**
     * 处理请求结果
     *
     * @param permissions
     * @param grantResults
     * @param requestType
     */
    private void handleRequestResult(@NonNull String[] permissions, @NonNull int[] grantResults,
                                     int requestType) {
        // For an empty result nothing is updated or re-requested, so the flow waits until
        // something calls dispatchRequests again.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        // 如果同时请求两个权限，这个方法获取返回的权限数组长度将会是2，需要遍历处理
        for (int i = 0; i < permissions.length; i++) {

            // The model is chosen by requestType, not by the array index, so each result only
            // updates the model for this request code.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionModels.get(requestType).setPermissionState(stateDenied);
                // A denial with no rationale to show is taken as never-ask-again. The flag is
                // persisted so queryPermissionState reports stateDeniedForever on later checks.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {//拒绝了权限，并且不在提醒
                    permissionModels.get(requestType).setPermissionState(stateDeniedForever);
                    UtilFile.saveShared(activity, noReminderStateKey, permissionModels.get(requestType).getPermission(), "1");
                }
            } else {
                permissionModels.get(requestType).setPermissionState(stateGranted);
            }

        }

        //继续请求下一个权限，全部处理完后重新分发
        int requestModelIndex = requestType + 1;
        // Chains the next pending request. With both permissions pending, the result for code 0
        // gives index 1 < 2, so pendingPermissions.get(1) is requested next. After code 1 the
        // index is 2, and control returns to dispatchRequests.
        if (requestModelIndex < pendingPermissions.size()) {
            PermissionModel permissionModel = pendingPermissions.get(requestModelIndex);
            ActivityCompat.requestPermissions(activity,
                    new String[]{permissionModel.getPermission()},
                    permissionModel.getRequestCode());
        } else {
            dispatchRequests();
        }

    }

    private void dispatchRequests() {

        // The list is rebuilt from scratch on each call, so it reflects the states set by the
        // latest results.
        pendingPermissions.clear();

        //过滤出还可以请求的权限，按请求模式弹框或者直接请求
        pendingPermissions.addAll(filterByState(this.permissionModels, stateDeniedForever));
        if (pendingPermissions.size() > 0) {

            // Direct mode asks for the first pending permission. Dialog mode shows the request
            // dialog, whose open button then does the same.
            switch (requestMode) {
                case directRequestMode:
                    PermissionModel permissionModel = pendingPermissions.get(0);
                    ActivityCompat.requestPermissions(activity,
                            new String[]{permissionModel.getPermission()},
                            permissionModel.getRequestCode());
                    break;
                case dialogRequestMode:
                    showRequestDialog(dialogRequestType);
                    break;
            }
        } else {//弹出其它拒绝权限的对话框，提示需要权限才可以完整功能
            // No model is below stateDeniedForever here, so this picks only permanently denied
            // ones, which dialog type 1 sends to system settings.
            pendingPermissions.addAll(filterByState(this.permissionModels, stateGranted));
            if (pendingPermissions.size() > 0) {
                showRequestDialog(directRequestType);
            } else {
                // Every model is granted.
                finishWithResult(true, false);
            }
        }

    }

    private void showRequestDialog(int requestType) {

        // The dialog is built once, made non-cancelable, and wired to PermissionDialogCallback.
        if (requestDialog == null) {
            requestDialog = new PermissionRequestDialog(activity, R.style.dialog_dish_comment);
            requestDialog.setBackgroundColor("#99000000");
            requestDialog.setCancelable(false);
            requestDialog.setOnClickCallback(new PermissionDialogCallback(this));
        }

        // While the dialog is showing, new data is not applied, so a repeated dispatch does not
        // replace what is displayed.
        if (requestDialog.isShowing()) {
            return;
        }
        requestDialog.setData(pendingPermissions, requestType);
        requestDialog.show();
    }

    /**
     * 处理完后，返回上一个页面
     */
    private void finishWithResult(boolean result, boolean finish) {
        // Result code 10000 is used for every outcome; callers tell outcomes apart by the two
        // boolean extras.
        Intent intent = new Intent();
        intent.putExtra(finishKey, finish);
        intent.putExtra(resultDataKey, result);
        activity.setResult(resultCode, intent);
        activity.finish();
    }
}
