/*
 * Serializable record of one run's outcome: an int succeed value, start latitude and longitude,
 * the duration timeWt and a deviation, each read and written through a plain getter and setter.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class Succeeds implements Serializable {

    /**
     * 是否成功跑步
     */
    private int succeed;


    /**
     * 本次跑步的起点纬度
     */
    private double Latitude;
    /**
     * 本次跑步的起点经度
     */
    private double Longitude;

    /**
     * 本次跑步时长
     */

    private double timeWt;

    private double deviation;
    private double andLat;
    private double andLog;

    /**
     * succeed is an int, not a boolean, and this class gives no value a meaning; callers decide
     * which values count as success.
     */
    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getTimeWt() {
        return timeWt;
    }

    public void setTimeWt(double timeWt) {
        this.timeWt = timeWt;
    }

    public double getDeviation() {
        return deviation;
    }

    /**
     * The deviation is stored as given, with no unit or range check.
     */
    public void setDeviation(double deviation) {
        this.deviation = deviation;
    }
}
