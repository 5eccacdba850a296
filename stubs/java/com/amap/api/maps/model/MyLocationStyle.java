// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle: style of the my-location layer, which this renderer does not draw (the app shows positions with its own markers).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { return this; }

    public MyLocationStyle myLocationType(int type) { return this; }

    public MyLocationStyle strokeColor(int color) { return this; }

    public MyLocationStyle radiusFillColor(int color) { return this; }

    public MyLocationStyle strokeWidth(float width) { return this; }
}
