/*
 * Stateless helpers for clearing or selecting within a group of check boxes, recognising picture
 * extensions and counting digits.
 */
package com.peldalio.run.util;

import android.widget.CheckBox;

import java.util.List;

/**
 * Helpers for check-box groups, file types and numbers.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static void unCheck(List<CheckBox> boxes) {
        for (CheckBox box : boxes) {
            box.setChecked(false);
        }
    }

    /** Checks the box whose tag equals tag and clears the others. */
    public static void checkOne(List<CheckBox> boxes, String tag) {
        for (CheckBox box : boxes) {
            // Compares against String.valueOf of the tag, so a box with no tag compares as "null",
            // and several boxes with the same tag are all checked.
            box.setChecked(tag.equals(String.valueOf(box.getTag())));
        }
    }

    /** Whether a file extension (any case) names a picture. */
    public static boolean isPhoto(String extension) {
        // A null extension throws here, and the extension must come without its dot: ".jpg" gives
        // false.
        switch (extension.toLowerCase()) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return true;
            default:
                return false;
        }
    }

    /** Number of decimal digits of n, e.g. 12 gives 2. */
    public static int getNumberLength(int n) {
        // The sign is dropped, so -305 gives 3, and 0 gives 1.
        return String.valueOf(Math.abs(n)).length();
    }
}
