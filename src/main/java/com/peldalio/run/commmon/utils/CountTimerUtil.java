/*
 * Schedules all five steps at once on a main-thread Handler, one second apart, so the callbacks
 * run on the UI thread in this order: start, repeat three times, then end.
 */
package com.peldalio.run.commmon.utils;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * The 3, 2, 1, Go countdown before a run: one number a second on the TextView, zooming out and
 * fading. start() with "3", repeat() with "2", "1" and "Go", end() a second after "Go".
 */
public class CountTimerUtil {
    private static final String[] TEXTS = {"3", "2", "1", "Go"};

    public interface AnimationState {
        void start();

        void repeat();

        void end();
    }

    public static void start(final TextView view, final AnimationState state, Context context) {
        final Handler handler = new Handler(context.getMainLooper());
        // The loop runs one step past the last text; that extra step, at 4000 ms, reports end and
        // shows no text.
        for (int i = 0; i <= TEXTS.length; i++) {
            final int step = i;
            handler.postDelayed(() -> {
                if (step == TEXTS.length) {
                    // Clears the last scale and fade so the view is back to normal when end is
                    // reported.
                    view.clearAnimation();
                    state.end();
                    return;
                }
                view.setText(TEXTS[step]);
                animate(view);
                if (step == 0) {
                    state.start();
                } else {
                    state.repeat();
                }
            }, i * 1000L);
        }
    }

    private static void animate(TextView view) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1.5f, 0.5f, 1.5f, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0.3f));
        // 900 ms is shorter than the one-second step, so each animation finishes before the next
        // text starts its own.
        set.setDuration(900);
        view.startAnimation(set);
    }
}
