/*
 * Reports whether phone-state access is granted; below API 23 permissions come with installation,
 * so it returns true without checking.
 */
package com.obrelin.androidm.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class MPerMissionTool {

    /**
     * 是否已有读取手机状态（IMEI）的权限
     */
    public static boolean hasPhonePermision(Context context) {
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
