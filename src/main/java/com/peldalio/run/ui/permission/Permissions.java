/*
 * Fixed permission groups passed to PermissionHelper.requestPermissions, for camera and image
 * access and for location. The camera group is chosen once, when the class loads. From API 33 it
 * asks for image-media read access, and below that for external storage read and write.
 */
package com.peldalio.run.ui.permission;

import android.Manifest;
import android.os.Build;

/**
 * 各功能需要申请的权限组
 */
public final class Permissions {

    /**
     * 相机 + 读写图片（扫码、保存二维码）
     */
    public static final String[] PERMISSIONS_CAMERA_IMAGES = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 前台定位
     */
    public static final String[] PERMISSIONS_ON_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 前台 + 后台定位（Android 10 及以上跑步时使用）
     */
    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };

    private Permissions() {
    }
}
