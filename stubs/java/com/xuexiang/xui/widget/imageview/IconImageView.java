// Stand-in for XUI's IconImageView: an ImageView that can draw a centred "play" icon over its image.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconImageView extends ImageView {
    private boolean mIsShowIcon;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowIcon(boolean isShowIcon) {
        mIsShowIcon = isShowIcon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsShowIcon) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(getWidth(), getHeight()) / 6f;
        mPaint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, r, mPaint);
        Path play = new Path();
        play.moveTo(cx - r / 3, cy - r / 2);
        play.lineTo(cx + r / 2, cy);
        play.lineTo(cx - r / 3, cy + r / 2);
        play.close();
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawPath(play, mPaint);
    }
}
