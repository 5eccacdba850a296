// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor: a marker/location icon (a bitmap, or a resource read when drawn).
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The icon as a bitmap; a resource is decoded on first use with the map's context. */
    public Bitmap getBitmap(Context context) {
        // AMap's getBitmap takes no argument; here a Context is needed so a resource icon can be
        // decoded the first time it is drawn.
        if (bitmap == null && resId != 0) {
            Drawable d = context.getDrawable(resId);
            int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
