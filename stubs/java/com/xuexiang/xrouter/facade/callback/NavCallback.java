// Stand-in for XRouter's NavCallback.
package com.xuexiang.xrouter.facade.callback;

import com.xuexiang.xrouter.facade.Postcard;

/**
 * Lacks the library's onFound and onInterrupt hooks.
 */
public abstract class NavCallback {
    public void onLost(Postcard postcard) {
    }

    public abstract void onArrival(Postcard postcard);
}
