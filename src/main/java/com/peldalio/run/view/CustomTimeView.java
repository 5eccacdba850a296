/*
 * Shows the wall-clock time and reschedules itself on the view's own message queue while it is
 * attached to a window. Detaching removes the pending tick, which ends the chain.
 */
package com.peldalio.run.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A text showing the current clock time "HH:mm:ss", updated every second while on screen.
 */
public class CustomTimeView extends TextView {
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(format.format(new Date()));
            // The delay runs to the next whole second, so the text changes close to each second
            // boundary instead of drifting. For example, at 12.300 s it waits 700 ms.
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    public CustomTimeView(Context context) {
        super(context);
    }

    public CustomTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Running at once puts the current time on screen at attach and starts the repeating
        // chain.
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
