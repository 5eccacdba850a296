/*
 * Converts between Calendar's Sunday-first weekday numbers and a Monday-first 1..7 numbering,
 * names those days, and formats or compares dates held as text.
 */
package com.peldalio.run.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Week-day names and numbers (1 = Monday .. 7 = Sunday, as the server's WeekTimes) and date text.
 */
public final class DateUtils {

    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private DateUtils() {
    }

    /** 1 = "星期一" .. 7 = "星期日"; "" for other numbers. */
    public static String getWeekOfInt(int week) {
        return week >= 1 && week <= 7 ? WEEK[week - 1] : "";
    }

    /** Day of week of date, 1 = Monday .. 7 = Sunday. */
    public static int getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7; shifting down by one makes Monday 1 and
        // moves Sunday to 7. Example: Wednesday is 4 in Calendar and 3 here.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    public static String getWeekOfDateStr(Date date) {
        return getWeekOfInt(getWeekOfDate(date));
    }

    /** Local time of millis in pattern; "" means "yyyy-MM-dd HH:mm:ss". */
    public static String formatUTC(long millis, String pattern) {
        String p = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : pattern;
        // The formatter keeps the default time zone; the locale only affects locale-dependent text
        // such as month names.
        return new SimpleDateFormat(p, Locale.CHINA).format(new Date(millis));
    }

    /** True when end is not before start (both in pattern); false if either cannot be read. */
    public static boolean decideDate(String start, String end, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Equal dates count as in order, since only a strictly earlier end gives false.
            return !f.parse(end).before(f.parse(start));
        } catch (ParseException e) {
            return false;
        }
    }
}
