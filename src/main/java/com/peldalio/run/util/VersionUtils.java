/*
 * Reads this app's version code and name from PackageManager, and starts an in-app update with the
 * appupdate DownloadManager. showUpdate first builds an UpdateConfiguration whose forced-upgrade
 * flag comes from isForcedUpgrade. It then fills the shared DownloadManager with the APK name,
 * URL, version, size, description and MD5 from a VersionEntity, and calls download. If the package
 * lookup fails, the getters fall back to 0 or an empty string.
 */
package com.peldalio.run.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.peldalio.run.R;
import com.peldalio.run.bean.VersionEntity;

public class VersionUtils {

    /**
     * 获取应用程序的版本号码
     *
     * @param context {@link Context} 上下文对象
     * @return 版本号，获取失败时为0
     */
    public static int getVerCode(Context context) {
        int verCode = 0;
        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package data; only the version fields are read from the
            // result.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * 获取当前应用程序的版本名称
     *
     * @param context {@link Context} 上下文对象
     * @return {@link String} 版本名称字符串
     */
    public static String getVerName(Context context) {
        String verName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * The manager instance comes from DownloadManager.getInstance(context). The APK file name
     * joins the entity's name and version number, e.g. "run" and "1.2" give "run1.2.apk", and the
     * file size is passed as a string.
     */
    public static void showUpdate(Context context, VersionEntity versionEntity,DownloadManager manager) {
        // This configuration takes effect only when it is handed to the DownloadManager chain
        // below through setConfiguration.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                .setJumpInstallPage(true)
                //设置自定义的dialog图片
                .setDialogImage(R.drawable.upversion_green)
                //设置dialog的按钮颜色
                .setDialogButtonColor(Color.parseColor("#5b92f5"))
                //设置dialog按钮文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置通知栏显示下载进度
                .setShowNotification(true)
                //点击通知栏的时候显示toast
                .setShowBgdToast(true)
                //设置强制更新，强制更新下，用户无法取消更新
                .setForcedUpgrade(isForcedUpgrade(versionEntity.getForceUpdate()));

        //设置参数，链式调用
        DownloadManager.getInstance(context).setApkName(versionEntity.getName()+versionEntity.getVersionNo() + ".apk")
                .setApkUrl(versionEntity.getUrl())
                .setSmallIcon(R.mipmap.icon)
                //最新版本吐司
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(versionEntity.getVersionCode())
                .setApkVersionName(versionEntity.getVersionNo())
                .setApkSize(String.valueOf(versionEntity.getFileSize()))
                .setApkDescription(versionEntity.getUpdateDesc())
                .setApkMD5(versionEntity.getmD5Msg())
                .download();
    }

    /**
     * 由参数控制是否是强制升级
     * @param forceUpdate 大于0为强制升级
     * @return 是否强制升级
     */
    public static boolean isForcedUpgrade(int forceUpdate) {
        // Zero and negative values both mean an optional update; e.g. 1 forces the upgrade, while
        // 0 or -1 do not.
        if(forceUpdate<=0){
            return false;
        }else {
            return true;
        }

    }
}
