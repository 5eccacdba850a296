// Stand-in for XUI's SuperTextView: a row with a left text and a right text; in XML android:text sets the left text
// and android:hint the left hint (shown while the left text is empty).
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView mLeft;
    private final TextView mRight;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (5 * context.getResources().getDisplayMetrics().density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(3 * pad, 2 * pad, 3 * pad, 2 * pad);
        mLeft = new TextView(context);
        mRight = new TextView(context);
        mRight.setGravity(Gravity.END);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        mLeft.setText(a.getText(0));
        mLeft.setHint(a.getText(1));
        a.recycle();
        addView(mLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeft.setText(text);
        return this;
    }

    public String getLeftString() {
        return mLeft.getText().toString();
    }

    public SuperTextView setRightString(CharSequence text) {
        mRight.setText(text);
        return this;
    }
}
