/*
 * Two ARGB colours of the same blue, the stroke mostly opaque (alpha 180) and the fill faint
 * (alpha 40).
 */
package com.peldalio.run.view;

import android.graphics.Color;

/**
 * Colours of the running-area fence drawn on the map.
 */
public class Const {
    public static final int STROKE_COLOR = Color.argb(180, 63, 145, 252);
    public static final int FILL_COLOR = Color.argb(40, 63, 145, 252);
}
