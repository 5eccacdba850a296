/*
 * Serializable data holder for one entry: a scenceName, a scorePercent kept as text, an integer
 * sportScence and a list of StuAchChildModel rows, with a plain getter and setter per field and no
 * logic of its own.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

public class StuAchMode implements Serializable{

	/**
	 * The getter and setter pass this list by reference, so later edits to it show through both.
	 */
	private List<StuAchChildModel> dataItem;

	private String scenceName;

	private String scorePercent;

	private int sportScence;
	
	public int getSportScence() {
		return sportScence;
	}

	public void setSportScence(int sportScence) {
		this.sportScence = sportScence;
	}

	public String getScenceName() {
		return scenceName;
	}

	public void setScenceName(String scenceName) {
		this.scenceName = scenceName;
	}

	public String getScorePercent() {
		return scorePercent;
	}

	public void setScorePercent(String scorePercent) {
		this.scorePercent = scorePercent;
	}

	public List<StuAchChildModel> getDataItem() {
		return dataItem;
	}

	public void setDataItem(List<StuAchChildModel> dataItem) {
		this.dataItem = dataItem;
	}

}
