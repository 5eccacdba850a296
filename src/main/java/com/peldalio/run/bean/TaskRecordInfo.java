/*
 * Plain holder for running totals and progress: cumulative mileage, count and time, this week's
 * and today's mileage, a daily target and gap, a score, a level with its text, and average speed
 * and pace. No field is derived from another inside the class, so every value, gapMileage
 * included, is whatever the caller last set. Unlike several beans beside it, it does not implement
 * Serializable, so it cannot go through Java serialization as is.
 */
package com.peldalio.run.bean;

public class TaskRecordInfo {
    /**
     * 累计跑步里程
     */
    private double totalMileage;

    /**
     * 累计跑步次数
     */
    private int totalNum;

    /**
     * 累计跑步时间
     */
    private int totalTime;

    /**
     * 本周已完成里程
     */
    private double comMileage;

    /**
     * dayComMileage and dayTarget sit beside dayMileage and gapMileage without any link in this
     * class. The gap is not computed as dayTarget minus dayMileage here, so each field must be set
     * separately.
     */
    private double dayComMileage;
    private double dayTarget;

    /**
     *当日已经完成里程
     */
    private double dayMileage;

    /**
     * 与当日目标的差距
     */
    private double gapMileage;

    /**
     * scores is a double while level is an int, and the class keeps no rule tying the two
     * together.
     */
    private double scores;

    /**
     * level and levelText are set independently. After setLevel, getLevelText still returns the
     * old text until setLevelText is also called.
     */
    private int level;

    /**
     * 级别文本
     */
    private String levelText;

    /**
     * 平均速度
     */
    private double speed;

    /**
     * 平均配速
     */
    private double pace;

    public double getComMileage() {
        return comMileage;
    }

    public void setComMileage(double comMileage) {
        this.comMileage = comMileage;
    }

    public double getDayMileage() {
        return dayMileage;
    }

    public void setDayMileage(double dayMileage) {
        this.dayMileage = dayMileage;
    }

    public double getGapMileage() {
        return gapMileage;
    }

    public void setGapMileage(double gapMileage) {
        this.gapMileage = gapMileage;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    /**
     * pace and speed are stored separately; setting one does not update the other.
     */
    public double getPace() {
        return pace;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public double getScores() {
        return scores;
    }

    public void setScores(double scores) {
        this.scores = scores;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public double getDayComMileage() {
        return dayComMileage;
    }

    public void setDayComMileage(double dayComMileage) {
        this.dayComMileage = dayComMileage;
    }

    public double getDayTarget() {
        return dayTarget;
    }

    public void setDayTarget(double dayTarget) {
        this.dayTarget = dayTarget;
    }
}
