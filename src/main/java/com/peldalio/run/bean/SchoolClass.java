/*
 * Holds one school class as a key, a short name and a full name, with plain getters and setters;
 * nothing links the two names.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class SchoolClass implements Serializable {

	private String fk_Class;
	private String clsName;
	private String fullName;
	public String getClsName() {
		return clsName;
	}
	public void setClsName(String clsName) {
		this.clsName = clsName;
	}
	public String getFk_Class() {
		return fk_Class;
	}
	public void setFk_Class(String fk_Class) {
		this.fk_Class = fk_Class;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	
	
}
