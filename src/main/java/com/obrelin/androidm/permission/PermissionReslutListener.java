/*
 * Callback run once a permission request has ended, granted or not.
 */
package com.obrelin.androidm.permission;

/**
 * 权限申请结束（无论是否授予）
 */
public interface PermissionReslutListener {
    void onFinish();
}
