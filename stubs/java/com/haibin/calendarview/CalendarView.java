// Stand-in for haibin CalendarView: a month grid (or one week row) of day cells; tap selects, horizontal fling pages.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private final Calendar today = Calendar.of(java.util.Calendar.getInstance());
    private Calendar selected = today;
    /** The day whose month (month view) or week (week view) is shown. */
    private Calendar anchor = today;
    private int weekStart = java.util.Calendar.SUNDAY;
    private boolean weekMode, fixMode, monthScrollable = true, weekScrollable = true;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnWeekChangeListener weekListener;
    private OnYearChangeListener yearListener;
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Pages at once on a fling, with no sliding animation, unlike haibin CalendarView,
                // whose month and week pagers follow the finger.
                if (Math.abs(vx) <= Math.abs(vy) || !(weekMode ? weekScrollable : monthScrollable)) return false;
                if (vx < 0) scrollToNext(); else scrollToPre();
                return true;
            }
        });
        render();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public void setWeekStarWithMon() {
        weekStart = java.util.Calendar.MONDAY;
        render();
    }

    /** Month view always shows six rows. */
    public void setFixMode() {
        fixMode = true;
        render();
    }

    public void setMonthViewScrollable(boolean scrollable) {
        monthScrollable = scrollable;
    }

    public void setWeekViewScrollable(boolean scrollable) {
        weekScrollable = scrollable;
    }

    /** The seven days of the selected day's week, from the first day of the week. */
    public List<Calendar> getCurrentWeekCalendars() {
        return days(weekFirst(selected), 7);
    }

    /** Marks: days whose toString() is a key get that value's scheme text and colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        render();
    }

    public void scrollToCurrent() {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    /** Shows and selects the day (month 1-12); the select listener gets it with isClick false. */
    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar c = new java.util.GregorianCalendar(year, month - 1, day);
        show(Calendar.of(c), false);
    }

    /** Next month (month view) or next week (week view); selects its first day, or today if it holds today. */
    public void scrollToNext() {
        page(1);
    }

    public void scrollToPre() {
        page(-1);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    void setWeekMode(boolean weekOnly) {
        if (weekMode == weekOnly) return;
        weekMode = weekOnly;
        anchor = selected;
        render();
    }

    private void page(int step) {
        java.util.Calendar c = anchor.toJava();
        if (weekMode) {
            c = weekFirst(anchor).toJava();
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            c.add(java.util.Calendar.MONTH, step);
        }
        Calendar first = Calendar.of(c);
        boolean holdsToday = weekMode ? weekFirst(today).equals(first) : first.getYear() == today.getYear() && first.getMonth() == today.getMonth();
        show(holdsToday ? today : first, false);
    }

    /** Selects day, moves the shown page to it, renders and reports page changes and the selection. */
    private void show(Calendar day, boolean isClick) {
        Calendar old = anchor;
        boolean newWeek = !weekFirst(old).equals(weekFirst(day));
        selected = day;
        anchor = day;
        render();
        if (yearListener != null && old.getYear() != day.getYear()) yearListener.onYearChange(day.getYear());
        if (monthListener != null && (old.getYear() != day.getYear() || old.getMonth() != day.getMonth()))
            monthListener.onMonthChange(day.getYear(), day.getMonth());
        if (weekListener != null && weekMode && newWeek) weekListener.onWeekChange(getCurrentWeekCalendars());
        if (selectListener != null) selectListener.onCalendarSelect(marked(day), isClick);
    }

    private Calendar weekFirst(Calendar day) {
        java.util.Calendar c = day.toJava();
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        return Calendar.of(c);
    }

    private List<Calendar> days(Calendar from, int count) {
        List<Calendar> list = new ArrayList<>();
        java.util.Calendar c = from.toJava();
        for (int i = 0; i < count; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) list.add(marked(Calendar.of(c)));
        return list;
    }

    /** A copy of day carrying the scheme set for its date, if any. */
    private Calendar marked(Calendar day) {
        Calendar c = Calendar.of(day.toJava());
        Calendar s = schemes.get(c.toString());
        if (s != null) {
            c.setScheme(s.getScheme());
            c.setSchemeColor(s.getSchemeColor());
        }
        return c;
    }

    private void render() {
        removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout header = row();
        for (int i = 0; i < 7; i++) {
            TextView t = cell();
            t.setText(WEEK_NAMES[(weekStart - 1 + i) % 7]);
            t.setTextColor(Color.GRAY);
            header.addView(t, new LayoutParams(0, (int) (32 * dp), 1));
        }
        addView(header);
        List<Calendar> list;
        if (weekMode) {
            list = days(weekFirst(anchor), 7);
        } else {
            java.util.Calendar first = anchor.toJava();
            first.set(java.util.Calendar.DAY_OF_MONTH, 1);
            Calendar start = weekFirst(Calendar.of(first));
            int lead = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
            int rows = fixMode ? 6 : (lead + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
            list = days(start, rows * 7);
        }
        LinearLayout line = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % 7 == 0) addView(line = row());
            line.addView(dayCell(list.get(i), dp), new LayoutParams(0, (int) (48 * dp), 1));
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setTextSize(14);
        return t;
    }

    private TextView dayCell(final Calendar day, float dp) {
        TextView t = cell();
        SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day.getDay()));
        if (day.hasScheme()) {
            String mark = day.getScheme() == null || day.getScheme().isEmpty() ? "●" : day.getScheme();
            int at = text.length() + 1;
            text.append('\n').append(mark);
            text.setSpan(new ForegroundColorSpan(day.getSchemeColor() != 0 ? day.getSchemeColor() : Color.RED), at, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.75f), at, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        t.setText(text);
        boolean inMonth = weekMode || day.getMonth() == anchor.getMonth();
        t.setTextColor(day.equals(today) ? Color.parseColor("#5B92F5") : inMonth ? Color.BLACK : Color.LTGRAY);
        if (day.equals(today)) t.setTypeface(Typeface.DEFAULT_BOLD);
        if (day.equals(selected)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(8 * dp);
            bg.setColor(0x335B92F5);
            t.setBackground(bg);
        }
        t.setOnClickListener(v -> show(day, true));
        return t;
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no date range. haibin CalendarView calls it when a
         * chosen day falls outside its set range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
