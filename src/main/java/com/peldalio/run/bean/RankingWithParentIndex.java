/*
 * Holds one assessment index result: its key and name, the highest, lowest and average score as
 * floats, and grade and class ranking as ints. Values arrive either through the seven-argument
 * constructor or through the setters. StuAchDetail keeps a list of these as its per-index
 * breakdown.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class RankingWithParentIndex implements Serializable {
	private String FkIndex   ;      //考核指标主键
	private String IndexName ;    //考核指标名称 
	/**
	 * The three score fields are public, so code can read or write them directly as well as
	 * through the getters and setters; both routes use the same field.
	 */
	public  float HighestScore ;  //最高分
	public  float LowestScore  ;   //最低分
	public  float AvgScore     ;  //平均分
	private int GradeRanking ;      //年级排名
	private int ClassRanking ;      //班级排名
	
	/**
	 * Leaves both keys null and every score and ranking at 0, so an unset ranking cannot be told
	 * from a stored 0.
	 */
	public RankingWithParentIndex(){
		
	}
	
	/**
	 * Arguments map one to one onto the fields in the listed order. Swapping highestScore and
	 * lowestScore goes unnoticed, because nothing compares them.
	 */
	public RankingWithParentIndex(String fkIndex, String indexName, float highestScore, float lowestScore,
			float avgScore, int gradeRanking, int classRanking) {
		super();
		FkIndex = fkIndex;
		IndexName = indexName;
		HighestScore = highestScore;
		LowestScore = lowestScore;
		AvgScore = avgScore;
		GradeRanking = gradeRanking;
		ClassRanking = classRanking;
		}

	public String getFkIndex() {
		return FkIndex;
	}
	public void setFkIndex(String fkIndex) {
		FkIndex = fkIndex;
	}
	public String getIndexName() {
		return IndexName;
	}
	public void setIndexName(String indexName) {
		IndexName = indexName;
	}
	public float getHighestScore() {
		return HighestScore;
	}
	public void setHighestScore(float highestScore) {
		HighestScore = highestScore;
	}
	public float getLowestScore() {
		return LowestScore;
	}
	public void setLowestScore(float lowestScore) {
		LowestScore = lowestScore;
	}
	public float getAvgScore() {
		return AvgScore;
	}
	public void setAvgScore(float avgScore) {
		AvgScore = avgScore;
	}
	public int getGradeRanking() {
		return GradeRanking;
	}
	public void setGradeRanking(int gradeRanking) {
		GradeRanking = gradeRanking;
	}
	public int getClassRanking() {
		return ClassRanking;
	}
	public void setClassRanking(int classRanking) {
		ClassRanking = classRanking;
	}
	
	
	
	
}
