/*
 * Serializable holder for one indexName with its score figures and rankings, plus a list of
 * per-index child rows. The scores come in two forms: scorePercent and indexScore are text, while
 * totalScore, lowestScore, highestScore and avgScore are floats, and nothing here converts or
 * checks one against another. Each child row, ChildDetail, repeats an indexName with its own class
 * and grade ranking and adds an fkIndex reference.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

public class StuAchModeDetail implements Serializable {

	private String indexName;

	private String scorePercent;

	/**
	 * indexScore is a String while the other scores are floats, so callers that need a number must
	 * parse it themselves.
	 */
	private String indexScore;

	private float totalScore;

	private float lowestScore;

	private float highestScore;

	private float avgScore;

	/**
	 * Both rankings default to 0 until set, so a stored 0 cannot be told apart from a ranking that
	 * was never set.
	 */
	private int classRanking;

	private int gradeRanking;

	private List<ChildDetail> indexList;

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getScorePercent() {
		return scorePercent;
	}

	public void setScorePercent(String scorePercent) {
		this.scorePercent = scorePercent;
	}

	public String getIndexScore() {
		return indexScore;
	}

	public void setIndexScore(String indexScore) {
		this.indexScore = indexScore;
	}

	public float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public float getLowestScore() {
		return lowestScore;
	}

	public void setLowestScore(float lowestScore) {
		this.lowestScore = lowestScore;
	}

	public float getHighestScore() {
		return highestScore;
	}

	public void setHighestScore(float highestScore) {
		this.highestScore = highestScore;
	}

	public float getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
	}

	public int getClassRanking() {
		return classRanking;
	}

	public void setClassRanking(int classRanking) {
		this.classRanking = classRanking;
	}

	public int getGradeRanking() {
		return gradeRanking;
	}

	public void setGradeRanking(int gradeRanking) {
		this.gradeRanking = gradeRanking;
	}

	public List<ChildDetail> getIndexList() {
		return indexList;
	}

	public void setIndexList(List<ChildDetail> indexList) {
		this.indexList = indexList;
	}

	/**
	 * ChildDetail is an inner, not a static, class. Each instance needs an enclosing
	 * StuAchModeDetail to be created (outer.new ChildDetail()) and keeps a hidden reference to it.
	 * Java serialization of a ChildDetail therefore also writes that outer object.
	 */
	public class ChildDetail implements Serializable {

		private String fkIndex;

		private String indexName;

		private int gradeRanking;

		private int classRanking;

		public String getFkIndex() {
			return fkIndex;
		}

		public void setFkIndex(String fkIndex) {
			this.fkIndex = fkIndex;
		}

		public String getIndexName() {
			return indexName;
		}

		public void setIndexName(String indexName) {
			this.indexName = indexName;
		}

		public int getGradeRanking() {
			return gradeRanking;
		}

		public void setGradeRanking(int gradeRanking) {
			this.gradeRanking = gradeRanking;
		}

		public int getClassRanking() {
			return classRanking;
		}

		public void setClassRanking(int classRanking) {
			this.classRanking = classRanking;
		}

	}
}
