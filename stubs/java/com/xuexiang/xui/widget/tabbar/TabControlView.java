// Stand-in for XUI's TabControlView: a segmented row of tabs, each a title with a value; a tap on another tab
// selects it and calls OnTabSelectionChangedListener(title, value). setSelection does not call it.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabControlView extends LinearLayout {
    /**
     * The colour is fixed and attrs are never read, where XUI's TabControlView takes its colours
     * and stroke from attributes.
     */
    private static final int COLOR = 0xFF299EE3;

    public interface OnTabSelectionChangedListener {
        void newSelection(String title, String value);
    }

    private String[] mTitles = new String[0];
    private String[] mValues = new String[0];
    private int mSelected = -1;
    private OnTabSelectionChangedListener mListener;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) getResources().getDisplayMetrics().density, COLOR);
        border.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(border);
    }

    public TabControlView setItems(String[] titles, String[] values) {
        if (titles.length != values.length) throw new IllegalArgumentException("titles and values differ in length");
        mTitles = titles;
        mValues = values;
        mSelected = -1;
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> {
                if (index == mSelected) return;
                select(index);
                if (mListener != null) mListener.newSelection(mTitles[index], mValues[index]);
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(-1);
        return this;
    }

    /** Selects the tab whose value equals the given one. */
    public TabControlView setSelection(String value) {
        for (int i = 0; i < mValues.length; i++) {
            if (mValues[i].equals(value)) select(i);
        }
        return this;
    }

    public void setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        mListener = listener;
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? Color.WHITE : COLOR);
            tab.setBackgroundColor(i == index ? COLOR : Color.TRANSPARENT);
        }
    }
}
