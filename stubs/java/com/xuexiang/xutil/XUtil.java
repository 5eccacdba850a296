// Stand-in for XUtil's XUtil (application context holder).
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {
    private static Context sContext;

    public static void init(Application app) {
        sContext = app.getApplicationContext();
    }

    /** The initialised context, else the running application (looked up once). */
    public static Context getContext() {
        // XUtil itself throws here at once when init was not called.
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("XUtil.init(Application) was not called", e);
            }
        }
        return sContext;
    }
}
