// Stand-in for XUI's BadgeView: a red round badge with a number, drawn in the target's parent overlay at the
// target's top-right corner.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class BadgeView extends View implements Badge {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mNumber;
    private boolean mExact;
    private float mPadding;

    public BadgeView(Context context) {
        super(context);
        mBgPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        mPadding = px(5, TypedValue.COMPLEX_UNIT_DIP);
        setShowShadow(true);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    public Badge bindTarget(View target) {
        mTarget = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
        return this;
    }

    private String text() {
        if (mNumber < 0) return "";
        return !mExact && mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    /** Sizes the badge to its text and puts it inside the target's top-right corner. */
    private void place() {
        if (mTarget == null) return;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int h = (int) ((mNumber < 0 ? 0 : fm.descent - fm.ascent) + 2 * mPadding);
        int w = Math.max(h, (int) (mTextPaint.measureText(text()) + 2 * mPadding));
        int right = mTarget.getRight();
        layout(right - w, mTarget.getTop(), right, mTarget.getTop() + h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber == 0) return;
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(r, getHeight() / 2f, getHeight() / 2f, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        place();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate argument is ignored: the badge just drops to 0 at once, whereas XUI's
        // BadgeView can play a hide animation when animate is true.
        setBadgeNumber(0);
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            mBgPaint.setShadowLayer(px(1, TypedValue.COMPLEX_UNIT_DIP), 0, px(1, TypedValue.COMPLEX_UNIT_DIP), 0x33000000);
        } else {
            mBgPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setExactMode(boolean exact) {
        mExact = exact;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        place();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? px(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        place();
        return this;
    }
}
