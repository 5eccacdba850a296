// Stand-in for AMap's com.amap.api.maps.model.Polygon: an area overlay kept by AMap (a copy of its options) and drawn by MapView.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private final int strokeColor, fillColor;
    private final float strokeWidth;

    public Polygon(PolygonOptions o) {
        points = new ArrayList<>(o.points);
        strokeColor = o.strokeColor;
        fillColor = o.fillColor;
        strokeWidth = o.strokeWidth;
    }

    public void draw(Canvas c, Projection p, Paint paint) {
        if (points.isEmpty()) return;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point s = p.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(s.x, s.y); else path.lineTo(s.x, s.y);
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        c.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        c.drawPath(path, paint);
    }
}
