/*
 * Helps the user keep the app running in the background. One button opens the phone brand's
 * auto-start or security manager, and another asks Android to exempt the app from battery
 * optimization. initData reads the current exemption state into isOpen and labels btIsOpen from
 * it. After the system exemption dialog returns with request code 999, onActivityResult refreshes
 * that label. The brand button picks settings screens by Build.BRAND and falls through a chain of
 * candidates, showing a manual-settings hint toast when an attempt's exception escapes the chain.
 */
package com.peldalio.run.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalio.run.R;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.XToastUtils;

public class SportPermissionActivity extends BaseActivity {
    /**
     * Bound by the companion binding class; its label shows whether the exemption is active.
     */
    @BindView(R.id.btIsOpen)
    Button btIsOpen;
    /**
     * This stays false below API 23, because showWhitelistState() never queries there. The button then reads
     * "去设置", and tapping it only shows the failure toast.
     */
    private boolean isOpen = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_permission;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Runs once when the screen starts, so the label reflects the state before any tap.
        showWhitelistState();
    }

    @OnClick({R.id.reBack, R.id.btOpen, R.id.btIsOpen})
    public void click(View v) {
        // All three bound views route here and are told apart by id.
        switch (v.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.btOpen:
                try {
                    // Huawei and Honor share one system manager. Each candidate screen is tried in
                    // turn; a missing component makes startActivity throw, which moves to the next
                    // candidate, ending with the manager's launch entry.
                    if (Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor")) {
                        try {
                            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        } catch (Exception e) {
                            try {
                                showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                            } catch (Exception f) {
                                try {
                                    showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                                } catch (Exception g) {
                                    try {
                                        showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                                    } catch (Exception h) {
                                        try {
                                            showActivity("com.huawei.systemmanager");
                                        } catch (Exception i) {
                                            // If even the launch entry fails, the exception goes
                                            // on to the outer catch, which shows the hint toast.
                                            throw i;
                                        }
                                    }
                                }
                            }
                        }
                    } else if ((Build.BRAND != null && Build.BRAND.toLowerCase().equals("xiaomi")) || Build.BRAND.toLowerCase().equals("redmi")) {
                        // Xiaomi and Redmi open the auto-start manager directly, with no fallback.
                        showActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    } else if (Build.BRAND != null && Build.BRAND.toLowerCase().equals("oppo")) {
                        // OPPO tries four packages in order; only the last one's failure reaches
                        // the outer catch.
                        try {
                            showActivity("com.coloros.phonemanager");
                        } catch (Exception e) {
                            try {
                                showActivity("com.oppo.safe");
                            } catch (Exception f) {
                                try {
                                    showActivity("com.coloros.oppoguardelf");
                                } catch (Exception g) {
                                    showActivity("com.coloros.safecenter");
                                }
                            }
                        }
                    } else if (Build.BRAND != null && Build.BRAND.toLowerCase().equals("vivo")) {
                        showActivity("com.iqoo.secure");
                    } else if (Build.BRAND != null && Build.BRAND.toLowerCase().equals("meizu")) {
                        showActivity("com.meizu.safe");
                    } else if (Build.BRAND != null && Build.BRAND.toLowerCase().equals("samsung")) {
                        showActivity("com.samsung.android.sm_cn");
                    } else if (Build.BRAND != null && Build.BRAND.toLowerCase().equals("letv")) {
                        showActivity("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                    } else if (Build.BRAND != null && Build.BRAND.toLowerCase().equals("smartisan")) {
                        showActivity("com.smartisanos.security");
                    }
                } catch (Exception e) {
                    XToastUtils.toast("设置方法:手机管家->应用启动管理");
                    e.printStackTrace();
                }
                break;
            case R.id.btIsOpen:
                // When the app is already exempt, the tap only confirms it. Otherwise it requests
                // exemption on API 23 and above and shows a failure toast below that.
                if (isOpen) {
                    XToastUtils.toast("电池优化白名单已开启");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestIgnoreBatteryOptimizations();
                    } else {
                        XToastUtils.toast("失败");
                    }
                }
                break;
        }
    }

    public void showWhitelistState() {
        //判断是否开启电池白名单
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isOpen = isIgnoringBatteryOptimizations();
        }
        if (isOpen) {
            btIsOpen.setText("已开启");
        } else {
            btIsOpen.setText("去设置");
        }
    }

    /**
     * Android6.0 判断是否忽略电池优化
     */
    public boolean isIgnoringBatteryOptimizations() {
        // Returns false when the power service is unavailable, so the button then offers to open
        // settings.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(this.getPackageName());
        }
        return isIgnoring;
    }

    /**
     * Android6.0 请求忽略电池优化
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The data URI must name this app's package in the package: scheme for the system
            // prompt to target it.
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            // Request code 999 is the one onActivityResult checks before refreshing the label. A
            // failure to start is only logged, so the label stays unchanged.
            startActivityForResult(intent, 999);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is refreshed whatever the result code, since the re-query reads the actual
        // state instead of trusting the dialog's answer.
        if (requestCode == 999) {
            //说明是忽略电池优化的回调
            showWhitelistState();
        }
    }

    private void showActivity(String packageName) {
        // Looks up the package's launcher entry; this lookup returns null when the package has no
        // such entry.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
    }

    private void showActivity(String packageName, String className) {
        Intent intent = new Intent();
        // Targets an exact activity by component, with NEW_TASK so it starts in its own task. A
        // component that does not exist makes startActivity throw ActivityNotFoundException, which
        // drives the fallbacks in click.
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
