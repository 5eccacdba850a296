// Stand-in for XRouter's launcher.
package com.xuexiang.xrouter.launcher;

import android.net.Uri;

import com.xuexiang.xrouter.facade.Postcard;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();

    /**
     * Works without any init call, unlike XRouter, which throws InitException until init has run.
     */
    public static XRouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri);
    }
}
