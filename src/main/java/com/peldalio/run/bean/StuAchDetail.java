/*
 * Holds one scored item of a result: its name, its score as text, a float total, a score
 * percentage as text, and a list of RankingWithParentIndex entries for the assessment indexes
 * under it. Score and percentage are strings, so any arithmetic on them needs parsing by the
 * caller, while totalScore is already a float.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小学生体育成绩详情
 */
public class StuAchDetail implements Serializable {

	private String indexName;// 成绩项目的名称
	private String indexScore;// 成绩项目的分数
	private float totalScore;// 总分
	private String scorePercent; // 得分比例
	/**
	 * The field name starts with a capital, so setIndexList assigns it without this. The getter
	 * returns the stored list itself, null until set.
	 */
	private List<RankingWithParentIndex> IndexList;// 该项目的中考核指标得分列表

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getIndexScore() {
		return indexScore;
	}

	public void setIndexScore(String indexScore) {
		this.indexScore = indexScore;
	}

	public String getScorePercent() {
		return scorePercent;
	}

	public void setScorePercent(String scorePercent) {
		this.scorePercent = scorePercent;
	}

	public float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public List<RankingWithParentIndex> getIndexList() {
		return IndexList;
	}

	public void setIndexList(List<RankingWithParentIndex> indexList) {
		IndexList = indexList;
	}
	
	

}
