// Stand-in for AMap's com.amap.api.maps.model.Marker: a point overlay kept by AMap and drawn by MapView.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.Projection;

public final class Marker {
    private final View host;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private boolean clickable = true;

    public Marker(View host, MarkerOptions o) {
        this.host = host;
        position = o.position;
        icon = o.icon;
        title = o.title;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.postInvalidate();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.postInvalidate();
    }

    public void setClickable(boolean clickable) {
        // Only stored; this map handles no touches, so no marker is ever clicked.
        this.clickable = clickable;
    }

    public String getTitle() {
        return title;
    }

    /** Draws the icon with its bottom centre on the position (a red dot without icon). */
    public void draw(Canvas c, Projection p, Paint paint) {
        if (position == null) return;
        Point s = p.toScreenLocation(position);
        Bitmap b = icon == null ? null : icon.getBitmap(host.getContext());
        if (b != null) {
            c.drawBitmap(b, s.x - b.getWidth() / 2f, s.y - b.getHeight(), paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffff0000);
            c.drawCircle(s.x, s.y, 12, paint);
        }
    }
}
