/*
 * Static shortcuts for showing XUI XToast messages in five styles: normal, error, success, info
 * and warning. Each style has overloads that take text or a string resource id, with an optional
 * duration. Every call builds and shows its toast at once using XUI.getContext(), so XUI must
 * already be initialised. The static block sets the shared XToast options once, when this class is
 * first loaded.
 */
package com.peldalio.run.util;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 功能描述：XToastUtils
 *
 */
public final class XToastUtils {

    static {
        // These options are global to XToast and apply to every toast shown afterwards, including
        // toasts shown from other classes; allowQueue(false) keeps toasts from lining up behind
        // one another.
        XToast.Config.get()
                .setAlpha(200).allowQueue(false);
    }

    /**
     * Throwing here makes even reflective construction fail, so the class can only be used through
     * its static methods.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //===============normal toast================//
    public static void toast(CharSequence text) {
        XToast.normal(XUI.getContext(), text).show();
    }

    public static void toast(@StringRes int resId) {
        XToast.normal(XUI.getContext(), resId).show();
    }

    /**
     * duration is passed straight to XToast, so its accepted values are whatever that library
     * defines.
     */
    public static void toast(CharSequence text, int duration) {
        XToast.normal(XUI.getContext(), text, duration).show();
    }

    public static void toast(@StringRes int resId, int duration) {
        XToast.normal(XUI.getContext(), resId, duration).show();
    }

    //===============error toast================//
    public static void error(Throwable throwable) {
        // The text shown is whatever getMessage returns for the throwable, which may be null.
        XToast.error(XUI.getContext(), throwable.getMessage()).show();
    }

    public static void error(CharSequence text) {
        XToast.error(XUI.getContext(), text).show();
    }

    public static void error(@StringRes int resId) {
        XToast.error(XUI.getContext(), resId).show();
    }

    public static void error(CharSequence text, int duration) {
        XToast.error(XUI.getContext(), text, duration).show();
    }

    public static void error(@StringRes int resId, int duration) {
        XToast.error(XUI.getContext(), resId, duration).show();
    }

    //===============success toast================//
    public static void success(CharSequence text) {
        XToast.success(XUI.getContext(), text).show();
    }

    public static void success(@StringRes int resId) {
        XToast.success(XUI.getContext(), resId).show();
    }

    public static void success(CharSequence text, int duration) {
        XToast.success(XUI.getContext(), text, duration).show();
    }

    public static void success(@StringRes int resId, int duration) {
        XToast.success(XUI.getContext(), resId, duration).show();
    }

    //===============info toast================//


    public static void info(CharSequence text) {
        XToast.info(XUI.getContext(), text).show();
    }

    public static void info(@StringRes int resId) {
        XToast.info(XUI.getContext(), resId).show();
    }

    public static void info(CharSequence text, int duration) {
        XToast.info(XUI.getContext(), text, duration).show();
    }

    public static void info(@StringRes int resId, int duration) {
        XToast.info(XUI.getContext(), resId, duration).show();
    }

    //===============warning toast================//


    public static void warning(CharSequence text) {
        XToast.warning(XUI.getContext(), text).show();
    }

    public static void warning(@StringRes int resId) {
        XToast.warning(XUI.getContext(), resId).show();
    }

    public static void warning(CharSequence text, int duration) {
        XToast.warning(XUI.getContext(), text, duration).show();
    }

    public static void warning(@StringRes int resId, int duration) {
        XToast.warning(XUI.getContext(), resId, duration).show();
    }

}
