/*
 * Lets a fragment claim key events; when it returns true, the host activity skips its own
 * handling.
 */
package com.peldalio.run.webview;

import android.view.KeyEvent;

/**
 * 处理webview按键回退
 *
 */
public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
