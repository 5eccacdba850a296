// Stand-in for AMap's com.amap.api.maps.UiSettings: the map's control switches; this renderer draws no controls and takes no gestures, so they have no effect.
package com.amap.api.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean b) { }

    public void setCompassEnabled(boolean b) { }

    public void setTiltGesturesEnabled(boolean b) { }

    public void setRotateGesturesEnabled(boolean b) { }

    public void setMyLocationButtonEnabled(boolean b) { }

    public void setScaleControlsEnabled(boolean b) { }
}
