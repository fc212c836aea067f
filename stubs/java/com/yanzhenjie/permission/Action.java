/*
 * Stand-in for the AndPermission library (com.yanzhenjie.permission), which no registry here serves.
 * See AndPermission.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
