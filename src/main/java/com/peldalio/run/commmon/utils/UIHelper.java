/*
 * Reads string resources through the application object and sets a single drawable on one side of
 * a TextView.
 */
package com.peldalio.run.commmon.utils;

import android.widget.TextView;

import com.peldalio.run.MyApplication;

/**
 * Small UI helpers usable without an Activity at hand.
 */
public final class UIHelper {

    private UIHelper() {
    }

    /** A string resource, formatted with args when given. */
    public static String getString(int resId, Object... args) {
        return MyApplication.getInstance().getString(resId, args);
    }

    public static void setLeftDrawable(TextView textView, int resId) {
        // Passing 0 for the other sides removes any drawables they had, so a left and a right
        // drawable cannot be combined with these helpers.
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void setRightDrawable(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }
}
