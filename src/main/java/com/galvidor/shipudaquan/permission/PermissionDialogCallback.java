/*
 * Forwards clicks from the permission request dialog back to PermissionsManager, reading its
 * package-private dialog, activity and pending list directly. The close button leads to the exit
 * confirmation. The open button either requests the first pending permission or opens system
 * settings, depending on the dialog type.
 */
package com.galvidor.shipudaquan.permission;

import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.galvidor.shipudaquan.permission.model.PermissionModel;

    /**
     * 权限请求对话框的按钮回调
     */
    class PermissionDialogCallback implements PermissionRequestDialog.DialogClickCallback {

        final PermissionsManager manager;

        PermissionDialogCallback(PermissionsManager manager) {
            this.manager = manager;
        }

        @Override
        public void closeClick(View v) {

            manager.requestDialog.dismiss();
            manager.showExitConfirmDialog();
        }

        @Override
        public void openClick(View v, int type) {

            manager.requestDialog.dismiss();
            // Type 0 is the dialog shown while some permission can still be requested. Only the
            // first pending one is requested here; handleRequestResult chains the next.
            if (type == PermissionsManager.dialogRequestType) {
                if (manager.permissionModels == null || manager.permissionModels.isEmpty()) {
                    manager.activity.finish();
                } else {
                    PermissionModel firstModel = manager.pendingPermissions.get(0);
                    ActivityCompat.requestPermissions(manager.activity, new String[]{firstModel.getPermission()},
                            firstModel.getRequestCode());
                }
            } else {
                //手动开启
                manager.openAppSettings();
            }
        }
    }
