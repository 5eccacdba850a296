/*
 * Requests Android runtime permissions for an activity and reports the outcome to a
 * PermissionListener. requestPermissions filters out the permissions already granted and calls
 * onPassed at once when none remain. Otherwise it adds a headless PermissionFragment, which issues
 * the system request in onCreate and removes itself when the result arrives. On full grant it
 * calls requestPermissions again with the whole original set, so a background-location permission
 * held back in the first round is asked for next. On any denial it shows the rationale toast and
 * calls onDenied. The activity must be a FragmentActivity.
 */
package com.peldalio.run.ui.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldalio.run.util.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：全部授予后回调 onPassed，被拒绝时提示 rationale
 */
public final class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] perms, String rationale, PermissionListener listener) {
        List<String> need = new ArrayList<>();
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) need.add(p);
        }
        if (need.isEmpty()) {
            listener.onPassed();
            return;
        }
        // Android 11 起后台定位必须在前台定位授予后单独申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && need.size() > 1) need.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PermissionFragment fragment = new PermissionFragment();
        fragment.activity = activity;
        fragment.allPerms = perms;
        fragment.perms = need.toArray(new String[0]);
        fragment.rationale = rationale;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * 无界面 Fragment，负责发起申请并接收结果
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Filled in by requestPermissions before the fragment is added; these are plain fields,
         * not arguments, so they are not restored when the fragment is recreated.
         */
        Activity activity;
        String[] allPerms;
        String[] perms;
        String rationale;
        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // 进程重建后回调已丢失
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(perms, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result array counts as denied; otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                // 再检查一遍整组（可能还剩后台定位）
                PermissionHelper.requestPermissions(activity, allPerms, rationale, listener);
            } else {
                XToastUtils.toast(rationale);
                listener.onDenied();
            }
        }
    }
}
