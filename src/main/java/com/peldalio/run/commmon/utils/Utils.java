/*
 * Static checks for phone-number and password input, plus a helper that makes a directory under
 * external storage and returns its absolute path.
 */
package com.peldalio.run.commmon.utils;

import android.os.Environment;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Input rules and file locations.
 */
public final class Utils {

    /**
     * Exactly 11 digits that start with 1; spaces or a leading country code do not match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** Digits, letters and at least one other sign, 8 or more characters. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])(?=.*[^A-Za-z\\d]).{8,}$");

    private Utils() {
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /** The directory relDir under external storage, created if missing. */
    public static String getPath(String relDir) {
        File dir = new File(Environment.getExternalStorageDirectory(), relDir);
        // The path is returned whether or not mkdirs succeeds; a directory that already exists is
        // left alone.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
