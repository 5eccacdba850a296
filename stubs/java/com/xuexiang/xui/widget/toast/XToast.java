// Stand-in for XUI's XToast: plain android Toasts (all kinds look alike).
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class XToast {
    private static Toast sLast;

    public static class Config {
        private static final Config INSTANCE = new Config();
        boolean allowQueue = true;

        public static Config get() {
            return INSTANCE;
        }

        /** Not applied: platform text toasts cannot be made translucent. */
        public Config setAlpha(int alpha) {
            return this;
        }

        /** false: a new toast cancels the one still showing. */
        public Config allowQueue(boolean allow) {
            allowQueue = allow;
            return this;
        }
    }

    private static Toast make(Context context, CharSequence text, int duration) {
        if (!Config.get().allowQueue && sLast != null) sLast.cancel();
        return sLast = Toast.makeText(context, text, duration);
    }

    public static Toast normal(Context c, CharSequence text) { return make(c, text, Toast.LENGTH_SHORT); }
    public static Toast normal(Context c, int resId) { return make(c, c.getText(resId), Toast.LENGTH_SHORT); }
    public static Toast normal(Context c, CharSequence text, int duration) { return make(c, text, duration); }
    public static Toast normal(Context c, int resId, int duration) { return make(c, c.getText(resId), duration); }

    /**
     * XUI's error, success, info and warning toasts each get their own tint and icon; in this stub
     * every kind is the same plain platform toast that normal gives.
     */
    public static Toast error(Context c, CharSequence text) { return make(c, text, Toast.LENGTH_SHORT); }
    public static Toast error(Context c, int resId) { return make(c, c.getText(resId), Toast.LENGTH_SHORT); }
    public static Toast error(Context c, CharSequence text, int duration) { return make(c, text, duration); }
    public static Toast error(Context c, int resId, int duration) { return make(c, c.getText(resId), duration); }

    public static Toast success(Context c, CharSequence text) { return make(c, text, Toast.LENGTH_SHORT); }
    public static Toast success(Context c, int resId) { return make(c, c.getText(resId), Toast.LENGTH_SHORT); }
    public static Toast success(Context c, CharSequence text, int duration) { return make(c, text, duration); }
    public static Toast success(Context c, int resId, int duration) { return make(c, c.getText(resId), duration); }

    public static Toast info(Context c, CharSequence text) { return make(c, text, Toast.LENGTH_SHORT); }
    public static Toast info(Context c, int resId) { return make(c, c.getText(resId), Toast.LENGTH_SHORT); }
    public static Toast info(Context c, CharSequence text, int duration) { return make(c, text, duration); }
    public static Toast info(Context c, int resId, int duration) { return make(c, c.getText(resId), duration); }

    public static Toast warning(Context c, CharSequence text) { return make(c, text, Toast.LENGTH_SHORT); }
    public static Toast warning(Context c, int resId) { return make(c, c.getText(resId), Toast.LENGTH_SHORT); }
    public static Toast warning(Context c, CharSequence text, int duration) { return make(c, text, duration); }
    public static Toast warning(Context c, int resId, int duration) { return make(c, c.getText(resId), duration); }
}
