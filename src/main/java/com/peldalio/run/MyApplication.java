/*
 * On creation, the app stores itself in a static field, starts the token store and the UI and
 * utility libraries, and registers lifecycle callbacks. The callbacks add each created activity to
 * a list and remove it when destroyed. The static helpers use that instance: getAppVersionName
 * reads the package info, and closeApp finishes every listed activity except the caller. Both need
 * onCreate to have set the instance first.
 */
package com.peldalio.run;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.peldalio.run.util.TokenUtils;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: sets up the settings store and the UI libraries, and keeps the list of open screens so
 * that closeApp can finish them all.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Activities in creation order; only the lifecycle callbacks change it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library inits, so getInstance works from then on.
        instance = this;
        TokenUtils.init(this);
        XUI.init(this);
        XUtil.init(this);
        com.blankj.utilcode.util.Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** versionName from the manifest, "" if unknown. */
    public static String getAppVersionName() {
        try {
            String name = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
            // versionName can be missing from the manifest, hence the null check.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Finishes every open screen (the caller finishes itself too). */
    public static void closeApp(Activity activity) {
        // Looping over a copy keeps removals made by the lifecycle callbacks from disturbing the
        // loop.
        for (Activity a : new ArrayList<>(instance.activities)) {
            // The caller is skipped and left to finish itself.
            if (a != activity) {
                a.finish();
            }
        }
    }
}
