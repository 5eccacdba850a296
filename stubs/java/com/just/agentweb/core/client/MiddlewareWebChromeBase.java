// Stand-in for AgentWeb's MiddlewareWebChromeBase: a plain WebChromeClient the app's middleware extends.
package com.just.agentweb.core.client;

import android.webkit.WebChromeClient;

/**
 * Forwards nothing, unlike AgentWeb, whose version passes each callback on to the next middleware.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {
}
