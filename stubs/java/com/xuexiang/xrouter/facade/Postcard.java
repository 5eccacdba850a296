// Stand-in for XRouter's Postcard (a route request for a Uri).
package com.xuexiang.xrouter.facade;

import android.content.Context;
import android.net.Uri;

import com.xuexiang.xrouter.facade.callback.NavCallback;

public final class Postcard {
    private final Uri uri;

    public Postcard(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** No route table is registered in this app, so every route is reported lost. */
    public Object navigation(Context context, NavCallback callback) {
        if (callback != null) callback.onLost(this);
        return null;
    }
}
