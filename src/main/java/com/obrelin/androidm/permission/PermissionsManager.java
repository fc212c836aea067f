/*
 * Tracks runtime permission requests by request code in a singleton. A request registers its
 * listener under the code and asks the activity for only the missing permissions. The host
 * activity's forwarded result removes the listener and calls it. The grant results are not
 * inspected, so the listener learns only that the request ended.
 */
package com.obrelin.androidm.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限申请：宿主Activity须把onRequestPermissionsResult转发过来
 */
public class PermissionsManager {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PermissionsManager instance;
    /** 等待结果的请求：请求码 -> 回调 */
    private final Map<Integer, PermissionReslutListener> pending = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * 申请尚未授予的权限；都已授予或系统低于6.0时立即回调onFinish，否则在结果返回后回调
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity,
            String[] permissions, PermissionReslutListener listener, int code) {
        ArrayList<String> need = new ArrayList<>();
        // Below API 23 nothing is collected, so the empty check below calls back at once.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    need.add(permission);
                }
            }
        }
        // With nothing to ask for, no entry is stored, so requestPermissioning stays false for
        // this code.
        if (need.isEmpty()) {
            listener.onFinish();
            return;
        }
        // A second request with the same code replaces the first listener, which is then never
        // called.
        pending.put(code, listener);
        activity.requestPermissions(need.toArray(new String[0]), code);
    }

    /**
     * 该请求码的申请是否还在等待结果
     */
    public synchronized boolean requestPermissioning(int code) {
        return pending.containsKey(code);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        PermissionReslutListener listener;
        synchronized (this) {
            // The entry is removed under the lock but the listener runs outside it, so a listener
            // may start a new request on this manager.
            listener = pending.remove(requestCode);
        }
        // Unknown or already answered codes are ignored.
        if (listener != null) {
            listener.onFinish();
        }
    }
}
