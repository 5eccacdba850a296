/*
 * Describes one school entry: creation time as text, name, key, region, and nature and
 * organisation level, each as a code plus its description. Codes and texts are set separately, so
 * nothing keeps Nature matched to NatureText or OgrLvl to OgrLvlText. It is Serializable without a
 * serialVersionUID.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class SchoolList implements Serializable {

	/**
	 * Kept as text; no date parsing happens here.
	 */
	private String CreateTime;
	private String name;// 学校名称
	private int Nature;   // 学校性质
	private String NatureText;  // 学校性质描述
	private int OgrLvl;
	private String OgrLvlText;
	private String Pk;    //实体主键
	private String Region;  // 地区
	
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getNature() {
		return Nature;
	}
	public void setNature(int nature) {
		Nature = nature;
	}
	public String getNatureText() {
		return NatureText;
	}
	public void setNatureText(String natureText) {
		NatureText = natureText;
	}
	public int getOgrLvl() {
		return OgrLvl;
	}
	public void setOgrLvl(int ogrLvl) {
		OgrLvl = ogrLvl;
	}
	public String getOgrLvlText() {
		return OgrLvlText;
	}
	public void setOgrLvlText(String ogrLvlText) {
		OgrLvlText = ogrLvlText;
	}
	public String getPk() {
		return Pk;
	}
	public void setPk(String pk) {
		Pk = pk;
	}
	public String getRegion() {
		return Region;
	}
	public void setRegion(String region) {
		Region = region;
	}
	
	
}
