/*
 * Static holder of the application context; GaodeEntity's constructor sets it, and getContext
 * returns null until init has run.
 */
package com.example.gaodelibrary;

import android.content.Context;

/** Holds the application context for the gaode module. */
public class UtilsContextOfGaode {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
