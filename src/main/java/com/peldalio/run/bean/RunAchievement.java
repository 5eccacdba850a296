/*
 * Serializable data holder for one recorded run: distance, pace, speed, duration, track JSON and
 * the creation time as text.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

/**
 * One recorded run as the server keeps it (AchvTrack data.rows[]). achv: effective km; speed km/h;
 * pace min/km; time seconds; motionTrack JSON [{"lat":..,"lng":..}].
 */
public class RunAchievement implements Serializable {
    private String pk;
    /**
     * Stored as sent, not computed here. For example, 5 km in 1500 s matches a speed of 12 km/h
     * and a pace of 5 min/km.
     */
    private double achv;
    private double pace;
    private double speed;
    /**
     * Seconds as a long; for example, 1500 is 25 minutes.
     */
    private long time;
    /**
     * Kept as raw JSON text; turning it into Fence points is up to the reader.
     */
    private String motionTrack;
    /**
     * Kept as the server's string and never parsed here.
     */
    private String createTime;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public double getAchv() {
        return achv;
    }

    public void setAchv(double achv) {
        this.achv = achv;
    }

    public double getPace() {
        return pace;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMotionTrack() {
        return motionTrack;
    }

    public void setMotionTrack(String motionTrack) {
        this.motionTrack = motionTrack;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
