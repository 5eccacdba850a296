// Stand-in for XUI's OptionsPickerView: a dialog listing the options as single choices; OK calls the listener
// with the chosen index (options2/options3 are 0: one level only).
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a plain single-choice list in an AlertDialog rather than the scrolling wheels of XUI's
 * picker, so text size and line spacing only restyle the list rows.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int textSize;
    private final float lineSpacing;
    private final boolean outSideCancelable;
    private int selected;
    private final List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selectOption,
                             int textSize, float lineSpacing, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.selected = selectOption;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<T> options) {
        items.clear();
        items.addAll(options);
    }

    public void setPicker(T[] options) {
        setPicker(Arrays.asList(options));
    }

    public void show() {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (textSize > 0) tv.setTextSize(textSize);
                // XUI spaces its wheel rows by this multiplier; here it becomes padding of
                // textSize·(multiplier−1)/2 on each side. For example, 40px text at 2.0 gives
                // 20px, and anything at or below 1.0 gives 0.
                int pad = (int) (tv.getTextSize() * Math.max(0f, lineSpacing - 1f) / 2);
                tv.setPadding(tv.getPaddingLeft(), pad, tv.getPaddingRight(), pad);
                return tv;
            }
        };
        int checked = selected >= 0 && selected < items.size() ? selected : 0;
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, checked, (d, which) -> selected = which)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        selected = checked;
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (items.isEmpty() || !listener.onOptionsSelect(v, selected, 0, 0)) dialog.dismiss();
        });
    }
}
