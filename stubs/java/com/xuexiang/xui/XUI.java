// Stand-in for XUI's XUI entry class: keeps the application context.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public class XUI {
    private static Application sContext;

    public static void init(Application app) {
        sContext = app;
    }

    /**
     * Returns null when init was never called, unlike XUI, which throws
     * ExceptionInInitializerError until init has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
