/*
 * Exposes showTips and goBack to page JavaScript; scripts can call only the methods marked
 * @JavascriptInterface.
 */
package com.peldalio.run.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.peldalio.run.util.XToastUtils;

public final class MyJsInterface {

    private Activity context;
    private Intent jumpIntent;

    public MyJsInterface(Activity context) {
        this.context= context;
    }

    /**
     * 显示一个short的弹窗
     */
    @JavascriptInterface
    public void showTips(String text) {
        XToastUtils.toast(text);
    }

    /**
     * 回退
     */
    @JavascriptInterface
    public void goBack() {
        // Closes the whole activity passed to the constructor, not just a step of the page's
        // history.
        context.finish();
    }

}
