/*
 * WebView that is built, on API 21 and 22 only, from a context carrying an empty Configuration
 * instead of the given context's own. Every constructor passes its context through
 * getFixedContext, so the substitution applies however the view is created or inflated.
 */
package com.peldalio.run.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 修复 Lollipop 上 webview 的上下文问题
 *
 */

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public static Context getFixedContext(Context context) {
        if (isLollipopWebViewBug()) {
            // createConfigurationContext returns a new context based on this one with the passed
            // Configuration applied; an empty Configuration leaves its fields at their defaults.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    /**
     * 判断是否存在 Lollipop webview bug
     */
    public static boolean isLollipopWebViewBug() {
        // True only for API 21 and 22; M is API 23, so it is excluded.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
