/*
 * Draws a ring sized to the view's shorter side: a full grey circle, then a green arc that covers
 * progress percent of it. setProgress clamps the value and asks for a redraw. onDraw works out the
 * geometry again on every call, so the ring follows size changes.
 */
package com.peldalio.run.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a grey track and a coloured arc from the top, clockwise, for 0..100 percent.
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        // The radius is pulled in by half the stroke so the stroke's outer edge meets the view
        // edge. For example, 200 px gives a stroke of 20 and r 90.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.parseColor("#40C632"));
        // -90 degrees is the top. The sweep is 3.6 degrees per percent, so 25 draws a quarter
        // clockwise.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
