// Stand-in for haibin CalendarLayout: a vertical container whose CalendarView can be shrunk to one week row.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Keeps the calendar on its week row. */
    public void setModeOnlyWeekView() {
        shrink();
    }

    /** Collapses the calendar to the week row of its selected day. */
    public void shrink() {
        CalendarView calendarView = find(this);
        if (calendarView != null) calendarView.setWeekMode(true);
    }

    private static CalendarView find(View view) {
        if (view instanceof CalendarView) return (CalendarView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            CalendarView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
