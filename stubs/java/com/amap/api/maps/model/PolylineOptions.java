// Stand-in for AMap's com.amap.api.maps.model.PolylineOptions: points and style of a line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    List<Integer> colorValues;
    int color = 0xff000000;
    float width = 10;
    boolean gradient;

    public PolylineOptions add(LatLng... ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    /** One colour per segment (segment i takes colour i, the last colour repeats). */
    public PolylineOptions colorValues(List<Integer> colors) {
        colorValues = colors;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions useGradient(boolean gradient) {
        // The flag is only stored: Polyline in this stub never reads it, so segments keep solid
        // colours, unlike AMap, which blends colorValues when gradient is on.
        this.gradient = gradient;
        return this;
    }
}
