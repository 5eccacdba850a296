/*
 * Describes one school term: its key, the school year as text, a term number, the total week count
 * and a flag for the current year. Values are stored as set, with no check that term or weeks are
 * in range.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class SchCalendar implements Serializable {

	private String Pk; //              主键(String)
	private boolean isThisYear;
	private String schYear	;//		学年(String)
	private int term;			//		学期(Int,1=春季，2=秋季)
	private int weeks	;//		总周数(Int)
	public String getPk() {
		return Pk;
	}
	public void setPk(String pk) {
		Pk = pk;
	}
	/**
	 * isThisYear and setThisYear make the bean property thisYear.
	 */
	public boolean isThisYear() {
		return isThisYear;
	}
	public void setThisYear(boolean isThisYear) {
		this.isThisYear = isThisYear;
	}
	public String getSchYear() {
		return schYear;
	}
	public void setSchYear(String schYear) {
		this.schYear = schYear;
	}
	public int getTerm() {
		return term;
	}
	public void setTerm(int term) {
		this.term = term;
	}
	public int getWeeks() {
		return weeks;
	}
	public void setWeeks(int weeks) {
		this.weeks = weeks;
	}
	
	
}
