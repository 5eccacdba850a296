// Stand-in for haibin CalendarView's Calendar: one day (month 1-12) with its mark (scheme text and colour).
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public final class Calendar implements Serializable {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAYS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private int year, month, day, schemeColor;
    private String scheme;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Day of the week: 0 Sunday ... 6 Saturday. */
    public int getWeek() {
        return toJava().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** Chinese lunar date: the month name on its first day, else the day ("初八", "廿三"). */
    public String getLunar() {
        ChineseCalendar c = new ChineseCalendar();
        c.setTimeInMillis(toJava().getTimeInMillis());
        int d = c.get(ChineseCalendar.DAY_OF_MONTH);
        if (d == 1) return (c.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[c.get(ChineseCalendar.MONTH)];
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        return LUNAR_DAYS[d / 10] + DIGITS[d % 10];
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme s) {
        // Only addScheme fills the schemes list, and nothing reads it: a day marked only by added
        // Schemes counts as unmarked here, unlike haibin CalendarView, whose hasScheme is true for
        // any added Scheme.
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(s);
    }

    /** Marked when it has a scheme text or colour. */
    public boolean hasScheme() {
        return (scheme != null && scheme.length() > 0) || schemeColor != 0;
    }

    java.util.Calendar toJava() {
        return new GregorianCalendar(year, month - 1, day);
    }

    static Calendar of(java.util.Calendar c) {
        Calendar cal = new Calendar();
        cal.year = c.get(java.util.Calendar.YEAR);
        cal.month = c.get(java.util.Calendar.MONTH) + 1;
        cal.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return cal;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd, the key of setSchemeDate maps. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    /** An extra mark of a day; the app adds empty ones. */
    public static class Scheme implements Serializable {
    }
}
