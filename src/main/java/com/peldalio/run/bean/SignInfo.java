/*
 * Records one attendance entry: the sign day, sign-in and sign-out hours as text, an overall
 * status, the week number and its description, separate sign-in and sign-out codes, a status text,
 * and the activity name and key. It does not implement Serializable, unlike MyAct, which carries
 * similar sign-in data. Every field is a plain value behind a getter and setter.
 */
package com.peldalio.run.bean;

public class SignInfo {

	/**
	 * Day and hours are strings, so no ordering or parsing of sign-in against sign-out happens
	 * here.
	 */
	private String SignDay;//: 签到日（String）
	private String SignInHour ;//: 签到小时（String）
	private String SignOutHour;//: 签退小时（String）
	/**
	 * Kept apart from signInStatus and signOutStatus. No code here derives one from the others, so
	 * each must be set on its own.
	 */
	private int    Status     ;//: 状态0：缺勤，1：迟到
	private int    WeekTimes  ;//: 周数（Int）
	private String weekTimesName ;//: 周数描述
	private int signInStatus;   
	private int signOutStatus; 
	/**
	 * Not tied by this class to any of the three status ints.
	 */
	private String statusText ;
	private String activityName;//: 班级名称（String）  签到时会有
	private String fkClubActivity;//: 活动Key（String）  签到时会有
	
	public String getSignDay() {
		return SignDay;
	}
	public void setSignDay(String signDay) {
		SignDay = signDay;
	}
	public String getSignInHour() {
		return SignInHour;
	}
	public void setSignInHour(String signInHour) {
		SignInHour = signInHour;
	}
	public String getSignOutHour() {
		return SignOutHour;
	}
	public void setSignOutHour(String signOutHour) {
		SignOutHour = signOutHour;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getWeekTimes() {
		return WeekTimes;
	}
	public void setWeekTimes(int weekTimes) {
		WeekTimes = weekTimes;
	}
	public String getWeekTimesName() {
		return weekTimesName;
	}
	public void setWeekTimesName(String weekTimesName) {
		this.weekTimesName = weekTimesName;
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
	public String getStatusText() {
		return statusText;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getFkClubActivity() {
		return fkClubActivity;
	}
	public void setFkClubActivity(String fkClubActivity) {
		this.fkClubActivity = fkClubActivity;
	}

	
	
}
