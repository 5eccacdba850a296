/*
 * A latitude/longitude pair with accessors, Serializable so that lists of points can be written
 * with Java serialization.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

/**
 * One point of a running-area polygon (GetPlace zones[].fence[]), also the element of a run's
 * MotionTrack JSON ([{"lat":..,"lng":..}]).
 */
public class Fence implements Serializable {
    /**
     * Coordinates in degrees; both default to 0.0 when unset.
     */
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
