/*
 * Small wrappers for the run screens: time formatting goes to MathUtils, and calories come from a
 * fixed formula.
 */
package com.peldalio.run.sport_motion;

import com.peldalio.run.util.MathUtils;

/**
 * Formatting and estimates shown for a run.
 */
public class MotionUtils {
    /**
     * Seconds as "HH:mm:ss", e.g. 3725 -> "01:02:05".
     */
    public static String formatseconds(long seconds) {
        return MathUtils.formatseconds(seconds);
    }

    /**
     * Running energy estimate in kcal for a 60 kg runner: about 1.036 kcal per kg and km.
     */
    public static double calorie(double km) {
        // E.g. 5 km gives 60 × 5 × 1.036 = 310.8 kcal; the body weight is fixed and not read from
        // the user.
        return 60 * km * 1.036;
    }
}
