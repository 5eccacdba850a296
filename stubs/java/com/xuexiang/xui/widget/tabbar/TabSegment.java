// Stand-in for XUI's TabSegment: a row of text tabs with an underline under the selected one; a tap calls
// OnTabClickListener and selects the tab (OnTabSelectedListener: selected/unselected/reselected, double tap).
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs sit in a plain LinearLayout, so any that pass its width are clipped rather than
 * scrolled as in XUI's scrollable mode.
 */
public class TabSegment extends LinearLayout {
    public static final int MODE_FIXED = 1;
    private static final int COLOR_NORMAL = 0xFF666666, COLOR_SELECTED = 0xFF299EE3;

    public static class Tab {
        final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private final Paint mIndicator = new Paint();
    private OnTabClickListener mClickListener;
    private int mMode; // not MODE_FIXED: tabs keep their own width
    private int mSelected = -1;
    private int mLastClickIndex = -1;
    private long mLastClickTime;

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicator.setColor(COLOR_SELECTED);
    }

    public TabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mClickListener = listener;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.add(listener);
    }

    /** Rebuilds the tab views from the added tabs. */
    public void notifyDataChanged() {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(mTabs.get(i).text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(v -> onTabClick(index));
            addView(view, mMode == MODE_FIXED ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (mSelected >= mTabs.size()) mSelected = -1;
        updateTabs();
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == mLastClickIndex && now - mLastClickTime < 300;
        mLastClickIndex = index;
        mLastClickTime = now;
        if (mClickListener != null) mClickListener.onTabClick(index);
        if (doubleTap) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) l.onDoubleTap(index);
        } else {
            selectTab(index);
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) return;
        int old = mSelected;
        mSelected = index;
        updateTabs();
        for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
            if (old == index) {
                l.onTabReselected(index);
            } else {
                if (old >= 0) l.onTabUnselected(old);
                l.onTabSelected(index);
            }
        }
    }

    /** Tabs here carry no sign-count badge, so there is nothing to hide. */
    public void hideSignCountView(int index) {
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setSelected(i == mSelected);
            view.setTextColor(i == mSelected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected < 0 || mSelected >= getChildCount()) return;
        View tab = getChildAt(mSelected);
        float h = 2 * getResources().getDisplayMetrics().density;
        // The underline jumps straight to the selected tab, without the slide animation that XUI's
        // TabSegment plays.
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), mIndicator);
    }
}
