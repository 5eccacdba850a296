// Stand-in for AMap's com.amap.api.maps.Projection: Web-Mercator mapping of points to the MapView's pixels for the current camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double cx, cy, scale;
    private final int w, h;

    Projection(LatLng target, float zoom, int w, int h) {
        scale = Math.pow(2, zoom);
        cx = x(target) * scale;
        cy = y(target) * scale;
        this.w = w;
        this.h = h;
    }

    /** Mercator x of a point at zoom 0 (0..256). */
    static double x(LatLng p) {
        return (p.longitude + 180) / 360 * 256;
    }

    static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(x(p) * scale - cx + w / 2.0), (int) Math.round(y(p) * scale - cy + h / 2.0));
    }
}
