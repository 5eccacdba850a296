/*
 * Collects a run's track points and derives distance, elapsed seconds and calories from them. Each
 * added point also stamps the current time as the end, so the duration grows only when points
 * arrive.
 */
package com.peldalio.run.commmon.bean;

import com.amap.api.maps.model.LatLng;
import com.peldalio.run.sport_motion.MotionUtils;
import com.peldalio.run.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The track of the run in progress: its points, start time, time of the last point and current speed.
 */
public class PathRecord {
    private final List<LatLng> pathline = new ArrayList<>();
    private long startTime;
    private long endTime;
    private double speed;// 当前速度 km/h

    public void addpoint(LatLng point) {
        pathline.add(point);
        endTime = System.currentTimeMillis();
    }

    public List<LatLng> getPathline() {
        return pathline;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /** Track length in metres. */
    public double getDistance() {
        return MathUtils.getDistance(pathline);
    }

    /** Seconds from the start to the last recorded point. */
    public long getDuration() {
        // Gives zero before setStartTime is called or if the end is earlier than the start; e.g.
        // start 1000 ms and last point 62500 ms give 61500 / 1000 = 61 s.
        return startTime == 0 || endTime < startTime ? 0 : (endTime - startTime) / 1000;
    }

    public double getCalorie() {
        return MotionUtils.calorie(getDistance() / 1000);
    }
}
