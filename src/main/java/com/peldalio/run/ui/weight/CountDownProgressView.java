/*
 * Draws a round skip button with a ring that grows or shrinks over timeMillis and reports when the
 * time is up. start records the start time and posts the tick runnable. tick recomputes progress
 * from elapsed uptime, redraws, and reposts itself until the count is done, then calls the
 * listener once. stop and detaching from the window cancel any pending tick. Set the type,
 * duration and listener before start, because tick reads them on every pass.
 */
package com.peldalio.run.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.peldalio.run.R;

/**
 * 倒计时圆环（启动页“跳过”按钮）：圆环随时间走完，结束时回调 onProgress(0)（COUNT 类型为 100）
 */
public class CountDownProgressView extends View {

    public enum ProgressType {
        /** 进度 0 → 100 */
        COUNT,
        /** 进度 100 → 0 */
        COUNT_BACK
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Screen density, used to turn the 48, 3 and 12 dp sizes below into pixels.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private long timeMillis = 3000;
    private long startTime;
    private int progress = 100;
    private ProgressType progressType = ProgressType.COUNT_BACK;
    private OnProgressListener progressListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // Progress comes from elapsed time rather than from a per-tick count, so late frames
            // do not slow the count: with timeMillis 3000 and 1500 ms elapsed, done is 50. max(1,
            // ..) avoids dividing by zero when the duration is zero.
            int done = (int) Math.min(100, elapsed * 100 / Math.max(1, timeMillis));
            progress = progressType == ProgressType.COUNT_BACK ? 100 - done : done;
            invalidate();
            if (done >= 100) {
                if (progressListener != null) progressListener.onProgress(progress);
            } else {
                // Polls about a hundred times per duration, but at most once every 10 ms: 3000 ms
                // gives 30 ms steps.
                postDelayed(this, Math.max(10, timeMillis / 100));
            }
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        progress = progressType == ProgressType.COUNT_BACK ? 100 : 0;
        invalidate();
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void start() {
        // Cancels any pending tick first, so a repeated start restarts the count instead of
        // running two loops.
        stop();
        startTime = SystemClock.uptimeMillis();
        post(tick);
    }

    public void stop() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * density);
        // Asks for a 48 dp square, but resolveSize lets an exact or at-most size from the layout
        // win.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 3 * density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius leaves room for the stroke, which is centred on the circle's edge.
        float r = Math.min(cx, cy) - stroke;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFF5B92F5);
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        // The arc starts at 12 o'clock and sweeps clockwise in proportion to progress: 50 gives
        // 180 degrees.
        canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting the midpoint of ascent and descent centres the text vertically on cy.
        canvas.drawText(getContext().getString(R.string.ui_skip), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
