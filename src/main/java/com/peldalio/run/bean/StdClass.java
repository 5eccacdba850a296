/*
 * Represents one scheduled class session: begin and end section numbers, a sign flag, course name,
 * female and male counts, an attendance calendar key, a retake flag, timetable and selection keys,
 * start time text, teacher names as a list, and the week number with its description. All values
 * are stored as given. The class computes nothing, such as a total head count or a check that
 * BeginSects is not after EndSects.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

public class StdClass implements Serializable{

	/**
	 * For a session over sections 3 to 4, BeginSects is 3 and EndSects is 4. Nothing stops begin
	 * from exceeding end.
	 */
	private int BeginSects; // 班级开始节(Int)
	private int EndSects; // 班级结束节(Int)
	/**
	 * isCanSign and setCanSign make the bean property canSign.
	 */
	private boolean CanSign ;
	private String CozName; // 班级名称（String）
	private int FemaleCount; // 女生总数（Int）
	private String FkAttendCalend ;
	/**
	 * isRetake and setRetake make the bean property retake, not IsRetake.
	 */
	private boolean IsRetake ; //ture：补签,false:非补签
	private int MaleCount; // 男生总数（Int）
	private String Pk; // 课程表Key
	private String SchVenueName; // 场馆名称（String）
	private String SelPk ; //选课Key
	private String StartClassTime; // 上课时间（String,此时间点是12:00:00）
	/**
	 * A list, so one session can have several teachers. It is null until set, and the getter
	 * returns the stored list itself. Serializing a StdClass also writes this list, so its
	 * implementation must be serializable.
	 */
	private List<String> TeacherName; // 老师名称（String List）
	private int WeekTimes ; // 周数（Int）
	private String WeekTimesName ; // 周数描述
	public int getBeginSects() {
		return BeginSects;
	}
	public void setBeginSects(int beginSects) {
		BeginSects = beginSects;
	}
	public int getEndSects() {
		return EndSects;
	}
	public void setEndSects(int endSects) {
		EndSects = endSects;
	}
	public String getCozName() {
		return CozName;
	}
	public void setCozName(String cozName) {
		CozName = cozName;
	}
	public int getFemaleCount() {
		return FemaleCount;
	}
	public void setFemaleCount(int femaleCount) {
		FemaleCount = femaleCount;
	}
	public int getMaleCount() {
		return MaleCount;
	}
	public void setMaleCount(int maleCount) {
		MaleCount = maleCount;
	}
	public String getPk() {
		return Pk;
	}
	public void setPk(String pk) {
		Pk = pk;
	}
	public String getSchVenueName() {
		return SchVenueName;
	}
	public void setSchVenueName(String schVenueName) {
		SchVenueName = schVenueName;
	}
	
	public int getWeekTimes() {
		return WeekTimes;
	}
	public void setWeekTimes(int weekTimes) {
		WeekTimes = weekTimes;
	}
	public boolean isCanSign() {
		return CanSign;
	}
	public void setCanSign(boolean canSign) {
		CanSign = canSign;
	}
	public String getFkAttendCalend() {
		return FkAttendCalend;
	}
	public void setFkAttendCalend(String fkAttendCalend) {
		FkAttendCalend = fkAttendCalend;
	}
	public boolean isRetake() {
		return IsRetake;
	}
	public void setRetake(boolean isRetake) {
		IsRetake = isRetake;
	}
	public String getSelPk() {
		return SelPk;
	}
	public void setSelPk(String selPk) {
		SelPk = selPk;
	}
	public String getStartClassTime() {
		return StartClassTime;
	}
	public void setStartClassTime(String startClassTime) {
		StartClassTime = startClassTime;
	}
	public List<String> getTeacherName() {
		return TeacherName;
	}
	public void setTeacherName(List<String> teacherName) {
		TeacherName = teacherName;
	}
	public String getWeekTimesName() {
		return WeekTimesName;
	}
	public void setWeekTimesName(String weekTimesName) {
		WeekTimesName = weekTimesName;
	}
	
	
	
}
