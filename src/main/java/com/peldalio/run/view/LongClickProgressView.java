/*
 * A hold-to-confirm control. ACTION_DOWN records the press time and starts a tick loop on the main
 * looper, and each tick works out progress from the elapsed uptime, redraws and reports it to the
 * listener. When progress reaches 1 the ring resets and onFinish is called. ACTION_UP or
 * ACTION_CANCEL while still pressing stops the loop, resets the ring and calls onCancel. The
 * pressing flag is the shared state that keeps these two endings apart.
 */
package com.peldalio.run.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round button to be held: while pressed a ring fills in DURATION ms; full -> onFinish(),
 * released (or cancelled) before -> onCancel() and the ring empties.
 */
public class LongClickProgressView extends View {
    private static final long DURATION = 1500;
    /**
     * Delay between ticks, about one frame at 60 Hz.
     */
    private static final long FRAME = 16;

    public interface OnLongClickStateListener {
        void onProgress(float progress);

        void onFinish();

        void onCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int ringColor = Color.GREEN;
    private int centerColor = Color.WHITE;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 270 starts the arc at the top.
     */
    private int startAngle = 270;
    private float progress;// 0..1
    private long downTime;
    private boolean pressing;
    private OnLongClickStateListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Progress comes from elapsed time rather than a tick count, so a late tick still
            // shows the right value. For example, 750 ms into a hold gives 0.5.
            progress = Math.min(1f, (SystemClock.uptimeMillis() - downTime) / (float) DURATION);
            invalidate();
            if (listener != null) {
                listener.onProgress(progress);
            }
            if (progress >= 1f) {
                // Clearing pressing here turns the later ACTION_UP of the same touch into a no-op
                // instead of an onCancel.
                pressing = false;
                progress = 0;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                // The loop only continues while progress is below 1; the release path removes this
                // callback.
                handler.postDelayed(this, FRAME);
            }
        }
    };

    public LongClickProgressView(Context context) {
        super(context);
    }

    public LongClickProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        // There is no invalidate here, so a new start angle only shows at the next redraw.
        this.startAngle = startAngle;
    }

    public void setOnLongClickStateListener(OnLongClickStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressing = true;
                downTime = SystemClock.uptimeMillis();
                // post rather than run puts the first tick after this event returns, at nearly
                // zero progress.
                handler.post(tick);
                // Returning true claims the gesture, so the UP and CANCEL events of this touch
                // reach this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressing) {
                    pressing = false;
                    handler.removeCallbacks(tick);
                    progress = 0;
                    invalidate();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                return true;
        }
        // Other actions such as MOVE are consumed unchanged, so sliding off the view does not
        // cancel the hold.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerColor);
        // The centre disc is shrunk by half a stroke so it meets the ring's inner edge.
        canvas.drawCircle(cx, cy, r - stroke / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(ringColor);
        canvas.drawArc(oval, startAngle, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 6);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent centres the text's glyphs vertically on cy.
        canvas.drawText("长按结束", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
