/*
 * Callback for a permission request, with one success with no arguments, a partial grant carrying
 * the granted names, and a denial carrying the refused names.
 */
package com.lornerix.app.permission;

import java.util.List;

public interface PermissionListener {
    void onGranted();   //申请权限通过

    void onGranted(List<String> grantedPermission);   //部分权限通过

    void onDenied(List<String> deniedPermission);   //申请权限拒绝
}
