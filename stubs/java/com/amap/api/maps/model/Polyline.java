// Stand-in for AMap's com.amap.api.maps.model.Polyline: a line overlay kept by AMap (a copy of its options) and drawn by MapView.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final View host;
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final List<Integer> colors;
    private final int color;
    private final float width;

    public Polyline(View host, List<Polyline> owner, PolylineOptions o) {
        this.host = host;
        this.owner = owner;
        points = new ArrayList<>(o.points);
        colors = o.colorValues == null ? null : new ArrayList<>(o.colorValues);
        color = o.color;
        width = o.width;
    }

    public void remove() {
        owner.remove(this);
        host.postInvalidate();
    }

    public void draw(Canvas c, Projection p, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i + 1 < points.size(); i++) {
            boolean perSegment = colors != null && !colors.isEmpty();
            paint.setColor(perSegment ? colors.get(Math.min(i, colors.size() - 1)) : color);
            Point a = p.toScreenLocation(points.get(i)), b = p.toScreenLocation(points.get(i + 1));
            c.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }
}
