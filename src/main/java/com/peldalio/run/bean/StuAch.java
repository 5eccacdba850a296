/*
 * Holds a student's sports result for one school year and stage: result key, year and stage text,
 * student name, the student's total score, the average, highest and lowest scores, class and grade
 * ranking, and a list of StuAchMode entries for the single items. Scores are floats and rankings
 * are ints. None of them is computed from modelList here; each is stored as supplied.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学生体育成绩
 */
public class StuAch implements Serializable{

	private String fkStuAchv;						   //成绩主键
	private String schYearText	;					   //学年
	private String sportStageText;					   //阶段(小升初)
	private String stuName;							   //学生姓名
	/**
	 * A float keeps about seven significant digits: 85.5 is exact, but a value like 0.1 is not, so
	 * compare scores with a tolerance rather than with ==.
	 */
	private float  avgScore;							   //平均分
	private float  highestScore;						  //最高分
	private float  lowestScore;						   //最低分
	/**
	 * An unset ranking reads as 0, which callers must tell apart from a real rank.
	 */
	private int rankingClass;						   //班级排名
	private int rankingGrade;						   //年级排名
	private float totalScore;						   //得分
	/**
	 * Null until set, and the getter returns the stored list itself. Serializing a StuAch also
	 * writes each StuAchMode element, so that type must be serializable.
	 */
	private List<StuAchMode> modelList;               //学生成绩列表
	
	public String getSchYearText() {
		return schYearText;
	}
	public void setSchYearText(String schYearText) {
		this.schYearText = schYearText;
	}
	public String getSportStageText() {
		return sportStageText;
	}
	public void setSportStageText(String sportStageText) {
		this.sportStageText = sportStageText;
	}
	public String getStuName() {
		return stuName;
	}
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	public float getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
	}
	public float getHighestScore() {
		return highestScore;
	}
	public void setHighestScore(float highestScore) {
		this.highestScore = highestScore;
	}
	public float getLowestScore() {
		return lowestScore;
	}
	public void setLowestScore(float lowestScore) {
		this.lowestScore = lowestScore;
	}
	public int getRankingClass() {
		return rankingClass;
	}
	public void setRankingClass(int rankingClass) {
		this.rankingClass = rankingClass;
	}
	public int getRankingGrade() {
		return rankingGrade;
	}
	public void setRankingGrade(int rankingGrade) {
		this.rankingGrade = rankingGrade;
	}
	public float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}
	public List<StuAchMode> getModelList() {
		return modelList;
	}
	public void setModelList(List<StuAchMode> modelList) {
		this.modelList = modelList;
	}
	public String getFkStuAchv() {
		return fkStuAchv;
	}
	public void setFkStuAchv(String fkStuAchv) {
		this.fkStuAchv = fkStuAchv;
	}
	
	
	
}
