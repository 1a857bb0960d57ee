/*
 * Full-screen dialog built from one layout that holds two alternative containers: one used when
 * permissions are being asked for, the other when the user chose not to be reminded. setData hides
 * everything, then shows one container with rows for the phone-state and storage permissions it is
 * given. The close and open buttons report to a caller-set callback, and the open click carries
 * the container type so the caller knows which container was on screen.
 */
package com.galvidor.shipudaquan.permission;

import acore.tools.ColorUtil;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvidor.shipudaquan.R;
import com.galvidor.shipudaquan.permission.model.PermissionModel;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestDialog extends Dialog implements View.OnClickListener{
    private RelativeLayout rootLayout;//activity rootLayout
    private LinearLayout readPhoneLayout;
    private LinearLayout writeStorageLayout;
    private LinearLayout noReminderReadPhoneLayout;
    private LinearLayout noReminderWriteStorageLayout;
    private LinearLayout containerLayout;//触发dialog时 的授权提示layout
    private LinearLayout noReminderContainer;//权限不在提示 的授权提示layout
    private ImageView closeImage;
    private TextView openText;
    private List<String> requestedPermissions = new ArrayList<>();//申请的权限列表
    private Context context;

    /**
     * Starts at 0, is replaced by each setData call and is reported back through openClick.
     */
    private int containerType = 0;//0 代表containerLayout,1 代表noReminderContainer

    /**
     * 默认style的dialog
     * @param context
     */
    public PermissionRequestDialog(Context context) {
        // Uses dialog_comment as the default theme.
        this(context, R.style.dialog_comment);
    }

    /**
     * 自定义style
     * @param context
     * @param theme
     */
    public PermissionRequestDialog(Context context,@StyleRes int theme) {
        super(context, theme);
        this.context=context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.a_permission_dialog, null);
        this.setContentView(contentView);
        Window dialogWindow = this.getWindow();
        //设置Dialog宽全部可见
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both dimensions are MATCH_PARENT, so the dialog fills the window and rootLayout acts as
        // a full-screen backdrop whose color setBackgroundColor can change.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Views are looked up in the inflated content view, which must already be set above.
        bindViews(contentView);
    }

    //初始化所有视图
    private void bindViews(View view) {
        rootLayout= (RelativeLayout) view.findViewById(R.id.activityLayout);
        containerLayout= (LinearLayout) view.findViewById(R.id.ll_permission_container);//触发dialog时的授权提示 的授权提示layout
        noReminderContainer= (LinearLayout) view.findViewById(R.id.ll_permission_no_reminder_container);//权限不在提示 的授权提示layout
        readPhoneLayout= (LinearLayout) view.findViewById(R.id.ll_read_phone);
        writeStorageLayout= (LinearLayout) view.findViewById(R.id.ll_write_storage);
        noReminderReadPhoneLayout= (LinearLayout) view.findViewById(R.id.ll_no_reminder_read_phone);
        noReminderWriteStorageLayout= (LinearLayout) view.findViewById(R.id.ll_no_reminder_write_storage);
        closeImage= (ImageView) view.findViewById(R.id.close_img);
        openText= (TextView) view.findViewById(R.id.tv_permission_open);
        // Both buttons share this dialog's onClick, which tells them apart by id.
        closeImage.setOnClickListener(this);
        openText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When no callback has been set, clicks on either button do nothing.
        if (id == R.id.close_img) {
            // 点击了关闭
            if (callback != null) {
                callback.closeClick(v);
            }

        } else if (id == R.id.tv_permission_open) {
            // 点击了开启
            if (callback != null) {
                callback.openClick(v, containerType);
            }

        }
    }
    /**
     * containType holds whatever value was last passed to setData, normally 0 or 1.
     */
    public interface DialogClickCallback {
        void closeClick(View v);
        void openClick(View v,int containType);
    }

    /**
     * dialog根布局的背景颜色
     * @param color
     */
    public void setBackgroundColor(String color){
        // The color string is parsed by ColorUtil, and it is applied only if the root layout was
        // found.
        if(rootLayout!=null)
            rootLayout.setBackgroundColor(ColorUtil.parseColor(color));
    }

    /**
     * 设置dialog权限布局数据（权限item的显示隐藏）
     * @param requestedPermissions 申请的权限列表
     * @param containerType 0 代表containerLayout  1 代表noReminderContainer
     */
    public void setData(List<PermissionModel> requestedPermissions,int containerType) {
        // Hiding first clears rows and containers left visible by an earlier call.
        hideAllContainers();
        this.containerType = containerType;
        // Any value other than 0 selects the no-reminder container. For example, 2 shows
        // noReminderContainer, and openClick later reports 2.
        if (containerType == 0) {
            containerLayout.setVisibility(View.VISIBLE);
            showPermissionItems(requestedPermissions);
        }else {
            noReminderContainer.setVisibility(View.VISIBLE);
            showPermissionItems(requestedPermissions);
        }
    }

    /**
     * item授权展示隐藏切换
     * @param requestedPermissions
     */
    private void showPermissionItems(List<PermissionModel> requestedPermissions) {
        // Each known permission turns on its row in both containers, but only the visible
        // container's rows are seen. Unknown permissions are skipped, an empty list leaves the
        // shown container without rows, and duplicates simply set the same row again.
        for (int i = 0; i < requestedPermissions.size(); i++) {
            String permission = requestedPermissions.get(i).getPermission();
            switch (permission) {
                case Manifest.permission.READ_PHONE_STATE:
                    readPhoneLayout.setVisibility(View.VISIBLE);
                    noReminderReadPhoneLayout.setVisibility(View.VISIBLE);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    writeStorageLayout.setVisibility(View.VISIBLE);
                    noReminderWriteStorageLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 所有权限提示类型都隐藏
     */
    private void hideAllContainers(){
        containerLayout.setVisibility(View.GONE);
        noReminderContainer.setVisibility(View.GONE);
        readPhoneLayout.setVisibility(View.GONE);
        writeStorageLayout.setVisibility(View.GONE);
        noReminderReadPhoneLayout.setVisibility(View.GONE);
        noReminderWriteStorageLayout.setVisibility(View.GONE);
    }

    /**
     * Stays null until setOnClickCallback is called.
     */
    private PermissionRequestDialog.DialogClickCallback callback;

    public void setOnClickCallback(PermissionRequestDialog.DialogClickCallback callback) {
        this.callback = callback;
    }

    private void updateState(boolean isMainThread) {
    }
}
