/*
 * Holds one runtime permission name, its request code and the state PermissionsManager assigns.
 * The state starts at 0, which PermissionsManager treats as unknown.
 */
package com.galvidor.shipudaquan.permission.model;

public class PermissionModel {

    //权限字段
    private String permission;
    //权限状态
    private int permissionState = 0;//初始为未知
    //请求码
    private int requestCode;

    public PermissionModel(String permission, int requestCode) {
        this.permission = permission;
        this.requestCode = requestCode;
    }

    public String getPermission() {
        return permission;
    }

    public int getPermissionState() {
        return permissionState;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setPermissionState(int permissionState) {
        this.permissionState = permissionState;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
