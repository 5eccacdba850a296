/*
 * Carries one club activity session as shown to a member: keys for the activity and its timetable
 * entry, display text for times, venue, teacher and club, the sign-in and sign-out state with
 * flags and descriptions, and a position with a range value. Every member is a plain field behind
 * a getter and setter, with no checks or derived values. Any match between a numeric status and
 * its text, or between the flags, depends on whoever fills the object. It implements Serializable
 * but declares no serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class MyAct implements Serializable {

	private String fkClubActivity;
	private String activityName;
	private String fkClubActivityTimeTable;
	private String beginTimes;
	private String endTimes;
	private String venueName;
	private String teacherName;
	/**
	 * Raw int code for sign-in. The class defines no constants for it, and the matching
	 * description lives separately in SignInStatusText.
	 */
	private int    signInStatus;   
	private int    signOutStatus;   
	private int    weekTime;        //活动日期
    /**
     * The accessors are isTemporary and setTemporary, so JavaBeans-based tools see this property
     * as temporary, not isTemporary.
     */
    private boolean isTemporary;    //是否临时打开
    private boolean canSignIn;      // 是否可以签到
    private boolean canSignOut;     // 是否可以签退
    private String clubName;
    private String date;
    private String pk;
	/**
	 * Stored as given and not counted from any list here.
	 */
	private int   totalCount;          
	private String startCozTimeText;  
	private String weekTimeText;   //"星期一"
	/**
	 * Kept beside lng and attendRangeError. Nothing in this class compares them with another
	 * position.
	 */
	private double lat;
	private double lng;
	private int    attendRangeError ;   //签到范围
	private boolean haveSignInData;//判断是否有签到数据
	/**
	 * Accessors isToday and setToday expose this as property today to JavaBeans-based tools.
	 */
	private boolean isToday;
	/**
	 * The field name starts with a capital, so its setter assigns it without this.; the parameter
	 * signInStatusText differs only in case.
	 */
	private String SignInStatusText; //：签到状态描述
	private String SignOutStatusText; //：签退状态描述
	private int attendType;
	/**
	 * An int rather than a boolean, so any value can be stored; nothing here restricts it to the
	 * two listed.
	 */
	private int expiredFlag; //是否在之前枷锁，0:不是，1：是
	
	/**
	 * Leaves every field at its Java default: null strings, 0 numbers and false flags. An unfilled
	 * instance therefore reports status 0, and canSignIn and canSignOut read false.
	 */
	public MyAct(){
		
	}
	
	public int getWeekTime() {
		return weekTime;
	}
	public void setWeekTime(int weekTime) {
		this.weekTime = weekTime;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getWeekTimeText() {
		return weekTimeText;
	}
	public void setWeekTimeText(String weekTimeText) {
		this.weekTimeText = weekTimeText;
	}
	
	public String getFkClubActivity() {
		return fkClubActivity;
	}
	public void setFkClubActivity(String fkClubActivity) {
		this.fkClubActivity = fkClubActivity;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getFkClubActivityTimeTable() {
		return fkClubActivityTimeTable;
	}
	public void setFkClubActivityTimeTable(String fkClubActivityTimeTable) {
		this.fkClubActivityTimeTable = fkClubActivityTimeTable;
	}
	public String getBeginTimes() {
		return beginTimes;
	}
	public void setBeginTimes(String beginTimes) {
		this.beginTimes = beginTimes;
	}
	public String getEndTimes() {
		return endTimes;
	}
	public void setEndTimes(String endTimes) {
		this.endTimes = endTimes;
	}
	public String getVenueName() {
		return venueName;
	}
	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	
	public int getSignInStatus() {
		return signInStatus;
	}
	public void setSignInStatus(int signInStatus) {
		this.signInStatus = signInStatus;
	}
	public int getSignOutStatus() {
		return signOutStatus;
	}
	public void setSignOutStatus(int signOutStatus) {
		this.signOutStatus = signOutStatus;
	}
	public boolean isTemporary() {
		return isTemporary;
	}
	public void setTemporary(boolean isTemporary) {
		this.isTemporary = isTemporary;
	}
	public boolean isCanSignIn() {
		return canSignIn;
	}
	public void setCanSignIn(boolean canSignIn) {
		this.canSignIn = canSignIn;
	}
	public boolean isCanSignOut() {
		return canSignOut;
	}
	public void setCanSignOut(boolean canSignOut) {
		this.canSignOut = canSignOut;
	}
	public String getClubName() {
		return clubName;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	public String getPk() {
		return pk;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public String getStartCozTimeText() {
		return startCozTimeText;
	}
	public void setStartCozTimeText(String startCozTimeText) {
		this.startCozTimeText = startCozTimeText;
	}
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
	public int getAttendRangeError() {
		return attendRangeError;
	}
	public void setAttendRangeError(int attendRangeError) {
		this.attendRangeError = attendRangeError;
	}
	public boolean isHaveSignInData() {
		return haveSignInData;
	}
	public void setHaveSignInData(boolean haveSignInData) {
		this.haveSignInData = haveSignInData;
	}
	public boolean isToday() {
		return isToday;
	}
	public void setToday(boolean isToday) {
		this.isToday = isToday;
	}
	public String getSignInStatusText() {
		return SignInStatusText;
	}
	/**
	 * Assigns the capitalized field directly; no trimming or null check.
	 */
	public void setSignInStatusText(String signInStatusText) {
		SignInStatusText = signInStatusText;
	}
	public String getSignOutStatusText() {
		return SignOutStatusText;
	}
	public void setSignOutStatusText(String signOutStatusText) {
		SignOutStatusText = signOutStatusText;
	}
	public int getAttendType() {
		return attendType;
	}
	public void setAttendType(int attendType) {
		this.attendType = attendType;
	}
	public int getExpiredFlag() {
		return expiredFlag;
	}
	public void setExpiredFlag(int expiredFlag) {
		this.expiredFlag = expiredFlag;
	}
}
