/*
 * Serializable entry for one day: a date string, whether the day has an activity, and whether that
 * activity has expired.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class WeekData implements Serializable {
    /**
     * 日期
     */
    private String date;


    /**
     * 是否有活动
     */
    private boolean haveActivity;


    /**
     * 活动是否已经过期
     */
    private boolean isExpired;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHaveActivity() {
        return haveActivity;
    }

    public void setHaveActivity(boolean haveActivity) {
        this.haveActivity = haveActivity;
    }

    /**
     * Under JavaBeans naming, the isExpired field is exposed as the property expired through
     * isExpired and setExpired.
     */
    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }
}
