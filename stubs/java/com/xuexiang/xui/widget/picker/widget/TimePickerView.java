// Stand-in for XUI's TimePickerView: a dialog with a DatePicker (plus a 24h TimePicker for TimePickerType.DATE),
// starting at the last picked date (now at first); OK calls the listener with the picked date.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final String title;
    private final boolean withTime;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          String title, TimePickerType type) {
        this.context = context;
        this.listener = listener;
        this.changeListener = changeListener;
        this.title = title;
        this.withTime = type == TimePickerType.DATE;
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Uses the platform DatePicker and TimePicker instead of XUI's wheel pickers. Seconds and
     * milliseconds always stay 0 here, because no picker ever sets them.
     */
    public void show() {
        final Calendar picked = (Calendar) date.clone();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        datePicker.init(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH),
                (view, y, m, d) -> {
                    picked.set(y, m, d);
                    if (changeListener != null) changeListener.onTimeSelectChanged(picked.getTime());
                });
        box.addView(datePicker);
        if (withTime) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(picked.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(picked.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, h, min) -> {
                picked.set(Calendar.HOUR_OF_DAY, h);
                picked.set(Calendar.MINUTE, min);
                if (changeListener != null) changeListener.onTimeSelectChanged(picked.getTime());
            });
            box.addView(timePicker);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            date.setTimeInMillis(picked.getTimeInMillis());
            dialog.dismiss();
            listener.onTimeSelect(picked.getTime(), v);
        });
    }
}
