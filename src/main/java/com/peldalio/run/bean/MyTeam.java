/*
 * Describes one sports team entry: club code and name, a leader flag, the sport item, the teacher,
 * member level as a number and as text, team key, team name and owning organisation names. It is a
 * plain holder with getters and setters. Unlike most beans in this package it does not implement
 * Serializable, so ObjectOutputStream cannot write it and it cannot go where a Serializable is
 * required.
 */
package com.peldalio.run.bean;

public class MyTeam {
	private String ClubCode;
	private String ClubName;
	private boolean IsLeader;      // 是否是负责人
	private String ItemName;	   // 运动名称
	private String TeacherName;   // 老师姓名
	private int TeamLevel;        // 队员等级
	private String memberLevelText;// 队员等级描述
	private String fkClubTeam;    // 运动队的Key
	private String teamName;
	private String orgNames;		// 所属组织名称
	
	public String getClubCode() {
		return ClubCode;
	}
	public void setClubCode(String clubCode) {
		ClubCode = clubCode;
	}
	public String getClubName() {
		return ClubName;
	}
	public void setClubName(String clubName) {
		ClubName = clubName;
	}
	/**
	 * isLeader and setLeader make the bean property leader, not IsLeader.
	 */
	public boolean isLeader() {
		return IsLeader;
	}
	public void setLeader(boolean isLeader) {
		IsLeader = isLeader;
	}
	public String getItemName() {
		return ItemName;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public String getTeacherName() {
		return TeacherName;
	}
	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}
	public int getTeamLevel() {
		return TeamLevel;
	}
	public void setTeamLevel(int teamLevel) {
		TeamLevel = teamLevel;
	}
	public String getMemberLevelText() {
		return memberLevelText;
	}
	public void setMemberLevelText(String memberLevelText) {
		this.memberLevelText = memberLevelText;
	}
	public String getFkClubTeam() {
		return fkClubTeam;
	}
	public void setFkClubTeam(String fkClubTeam) {
		this.fkClubTeam = fkClubTeam;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public String getOrgNames() {
		return orgNames;
	}
	public void setOrgNames(String orgNames) {
		this.orgNames = orgNames;
	}
	
}
