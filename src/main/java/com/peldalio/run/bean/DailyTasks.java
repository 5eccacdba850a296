/*
 * Data holder for one run task: its ids, group name, target, status, speed limits and starting
 * mileage. It has accessors only; checking the status and limits is left to its users.
 */
package com.peldalio.run.bean;

/**
 * A run task of today (GetTask data.rows[]). status: 1 to run, 2 not completed, else completed.
 */
public class DailyTasks {
    private String pk;
    private String fk_Strategy;
    private String groupName;
    private String target;// 目标里程(km)
    /**
     * An unset status defaults to 0, which the class comment's scheme counts as completed.
     */
    private int status;
    /**
     * Both speed bounds default to 0.0 when absent, and no unit is fixed here.
     */
    private double maxSpeed;
    private double minSpeed;
    /**
     * A double, unlike target, which is kept as a String.
     */
    private double startMileage;// 起计里程(km)

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getFk_Strategy() {
        return fk_Strategy;
    }

    public void setFk_Strategy(String fk_Strategy) {
        this.fk_Strategy = fk_Strategy;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(double minSpeed) {
        this.minSpeed = minSpeed;
    }

    public double getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(double startMileage) {
        this.startMileage = startMileage;
    }
}
