// Stand-in for azhon AppUpdate's DownloadManager: downloads the apk into the app's cache dir (no install step).
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    /**
     * Everything but apkName and apkUrl is stored and never read. This stub shows no dialog or
     * notification, makes no version-code check and does not verify the MD5, unlike AppUpdate.
     */
    private String apkName, apkUrl, apkVersionName, apkSize, apkDescription, apkMD5;
    private int smallIcon, apkVersionCode;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
        return this;
    }

    /** The file the apk is (or will be) saved to. */
    private File getApkFile() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, apkName);
    }

    /** Downloads apkUrl to getApkFile() on a background thread; a second call while one runs is ignored. */
    public void download() {
        if (downloading) return;
        downloading = true;
        final File target = getApkFile();
        new Thread(() -> {
            File part = new File(target.getPath() + ".part");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(apkUrl).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + c.getResponseCode());
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                } finally {
                    c.disconnect();
                }
                if (!part.renameTo(target)) throw new java.io.IOException("cannot write " + target);
                if (configuration.isEnableLog()) Log.d("AppUpdate", "downloaded " + target);
            } catch (Exception e) {
                part.delete();
                if (configuration.isEnableLog()) Log.e("AppUpdate", "download failed: " + apkUrl, e);
            } finally {
                downloading = false;
            }
        }, "appupdate").start();
    }
}
