/*
 * Stores a named place as latitude and longitude in decimal degrees with a float deviation, a list
 * of Succeeds entries for people who signed in, and a second coordinate pair, andLat and andLog.
 * The class only holds values; it computes no distance and does not relate the two coordinate
 * pairs. It is Serializable without a serialVersionUID.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

public class Places implements Serializable{
	private double  	 Latitude ;    // 度（dd）
	private double  	 Longitude;    // 度（dd）
	private int     	 start    ;
	/**
	 * Float while the coordinates are double, so it carries about seven significant digits.
	 */
	private float   	 deviation;   // 误差
	private String  	 name     ;
	/**
	 * Null until set. Serializing a Places also writes this list, so Succeeds elements must be
	 * serializable too.
	 */
	private List<Succeeds> succeeds ;// 签到成功的人员
	private double 		 andLat   ;
	private double 		 andLog   ;
	
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public double getLatitude() {
		return Latitude;
	}
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}
	public double getLongitude() {
		return Longitude;
	}
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<Succeeds> getSucceeds() {
		return succeeds;
	}
	public void setSucceeds(List<Succeeds> succeeds) {
		this.succeeds = succeeds;
	}
	public float getDeviation() {
		return deviation;
	}
	public void setDeviation(float deviation) {
		this.deviation = deviation;
	}
	public double getAndLat() {
		return andLat;
	}
	public void setAndLat(double andLat) {
		this.andLat = andLat;
	}
	public double getAndLog() {
		return andLog;
	}
	public void setAndLog(double andLog) {
		this.andLog = andLog;
	}

}
