// Stand-in for XUtil's ImageUtils (bitmap from a resource).
package com.xuexiang.xutil.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.xuexiang.xutil.XUtil;

public final class ImageUtils {
    /** Draws the drawable resource (bitmap, vector or adaptive icon) into a bitmap. */
    public static Bitmap getBitmap(int resId) {
        Drawable d = XUtil.getContext().getDrawable(resId);
        if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bitmap));
        return bitmap;
    }
}
