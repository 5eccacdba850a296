package com.peldalio.run.ui.permission;

/**
 * 权限申请结果回调
 */
public interface PermissionListener {
    /**
     * 所有权限都已授予
     */
    void onPassed();

    /**
     * 有权限被拒绝
     */
    default void onDenied() {
    }
}
