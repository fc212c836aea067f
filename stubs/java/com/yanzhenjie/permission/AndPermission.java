/*
 * Stand-in for the AndPermission library (com.yanzhenjie.permission), which no registry here serves.
 * Only the calls the SDK makes: with(activity).permission(...).onGranted(a).onDenied(a).start().
 * It asks for nothing: start() grants when the app already holds every permission, else it denies
 * with the ones it lacks.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    private final Activity activity;
    private String[] permissions = new String[0];
    private Action granted;
    private Action denied;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission onGranted(Action action) {
        granted = action;
        return this;
    }

    public AndPermission onDenied(Action action) {
        denied = action;
        return this;
    }

    public void start() {
        List<String> lacking = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(p);
            }
        }
        if (lacking.isEmpty()) {
            if (granted != null) granted.onAction(Arrays.asList(permissions));
        } else if (denied != null) {
            denied.onAction(lacking);
        }
    }
}
