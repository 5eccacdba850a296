/*
 * Summarises one result row with a key, year-term text, stage text and status text, all strings.
 * Instances are filled either through the four-argument constructor or through the setters.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

/**
 * 小学生体育成绩  学年，阶段，得分
 */
public class StuAchList implements Serializable{
	
	public StuAchList(){
		
	}
	/**
	 * Declared before the fields, which Java allows; the fields have no initializers, so the
	 * body's assignments are their only values. Arguments go to PK, SchYearTermText,
	 * SportStageText and StatusText in that order.
	 */
	public StuAchList(String pK, String schYearTermText, String sportStageText,
			String statusText) {
		super();
		PK = pK;
		SchYearTermText = schYearTermText;
		SportStageText = sportStageText;
		StatusText = statusText;
	}
	/**
	 * getPK and setPK give the bean property PK; with two leading capitals, JavaBeans keeps the
	 * case instead of lowering it to pK.
	 */
	private String PK;                  //主键
	private String SchYearTermText ;   //学年
	private String SportStageText;     //阶段
	private String StatusText;         //分数
	
	public String getPK() {
		return PK;
	}
	public void setPK(String pK) {
		PK = pK;
	}
	public String getSchYearTermText() {
		return SchYearTermText;
	}
	public void setSchYearTermText(String schYearTermText) {
		SchYearTermText = schYearTermText;
	}
	public String getSportStageText() {
		return SportStageText;
	}
	public void setSportStageText(String sportStageText) {
		SportStageText = sportStageText;
	}
	public String getStatusText() {
		return StatusText;
	}
	public void setStatusText(String statusText) {
		StatusText = statusText;
	}
}
