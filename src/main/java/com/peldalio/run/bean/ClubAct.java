/*
 * Serializable record of one scheduled club activity: names, begin and end times, venue, teacher,
 * Pk and Fk strings, and a weekly slot as both an int and a text. Every field is a String or an
 * int, so default serialization covers each one. Accessors only store and return values.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class ClubAct implements Serializable {
    private String ActivityName;
    private String ClubName;
    /**
     * Begin and end times are kept as raw strings; nothing parses them or checks their order.
     */
    private String BeginTimes;
    private String EndTimes;
    /**
     * FkAttendCalend and FkClubActivity are stored as given, with no lookup or validation.
     */
    private String FkAttendCalend;
    private String FkClubActivity;
    private String Pk;
    private String TeacherName;
    private String VenueName;
    /**
     * WeekTimes and weekTimesText are set separately, so updating the int does not refresh the
     * text.
     */
    private int WeekTimes;
    private String weekTimesText;
    /**
     * ActivityTime is its own string and is not derived from BeginTimes or EndTimes.
     */
    private String ActivityTime;

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getBeginTimes() {
        return BeginTimes;
    }

    public void setBeginTimes(String beginTimes) {
        BeginTimes = beginTimes;
    }

    public String getEndTimes() {
        return EndTimes;
    }

    public void setEndTimes(String endTimes) {
        EndTimes = endTimes;
    }

    public String getPk() {
        return Pk;
    }

    public void setPk(String pk) {
        Pk = pk;
    }

    public String getVenueName() {
        return VenueName;
    }

    public void setVenueName(String venueName) {
        VenueName = venueName;
    }

    public int getWeekTimes() {
        return WeekTimes;
    }

    public void setWeekTimes(int weekTimes) {
        WeekTimes = weekTimes;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getFkAttendCalend() {
        return FkAttendCalend;
    }

    public void setFkAttendCalend(String fkAttendCalend) {
        FkAttendCalend = fkAttendCalend;
    }

    public String getFkClubActivity() {
        return FkClubActivity;
    }

    public void setFkClubActivity(String fkClubActivity) {
        FkClubActivity = fkClubActivity;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getWeekTimesText() {
        return weekTimesText;
    }

    public void setWeekTimesText(String weekTimesText) {
        this.weekTimesText = weekTimesText;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }
}
