/*
 * Serializable summary of a club for selection. It holds names, codes, icon and QR code strings,
 * type and registration mode as both code and text, a member count, an upper limit and a list of
 * member levels. Compared with ClubInfo, campus and head coach are single strings here, and star
 * level is text rather than an int. Accessors only store and return values; no field is derived
 * from another.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

public class ClubSelect implements Serializable {

	// 所属俱乐部名称
	private String clubName;

	// 所属校区
	private String campus;

	// 所属俱乐部编号
	private String clubCode;

	// 俱乐部图标
	private String clubIcon;

	// 俱乐部类别
	private int clubType;

	// 俱乐部类别文本
	private String clubTypeText;

	// 报名人数
	private int mebNum;

	// 创建日期
	private String createTime;

	// 所属项目全名
	private String itemName;

	// 所属项目编号
	private String itemCode;

	// 主教练
	private String person;

	// 主键
	private String pk;

	// 二维码文件地址
	private String qrCode;

	// 报名方式
	private int registerType;

	// 报名方式(文本)
	private String registerTypeText;

	// 星级别
	private String starLevel;

	// 人数上限
	private int num;

	// 会员级别
	private List<MemberLevels> memberLevels;
	
	/**
	 * Non-static inner class, so each MemberLevels needs an enclosing ClubSelect to be created and
	 * holds a reference to it; serializing one also writes that ClubSelect.
	 */
	public class MemberLevels implements Serializable{

		// 会员级别代码
		private int memberLevel;

		// 会员名称
		private String memberLevelText;

		public void setMemberLevel(int memberLevel) {
			this.memberLevel = memberLevel;
		}

		public int getMemberLevel() {
			return memberLevel;
		}

		public void setMemberLevelText(String memberLevelText) {
			this.memberLevelText = memberLevelText;
		}

		public String getMemberLevelText() {
			return memberLevelText;
		}
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}

	public String getCampus() {
		return this.campus;
	}

	public void setClubCode(String clubCode) {
		this.clubCode = clubCode;
	}

	public String getClubCode() {
		return this.clubCode;
	}

	public void setClubIcon(String clubIcon) {
		this.clubIcon = clubIcon;
	}

	public String getClubIcon() {
		return this.clubIcon;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getClubName() {
		return this.clubName;
	}

	/**
	 * clubType and clubTypeText are set separately; changing one leaves the other as it was.
	 */
	public void setClubType(int clubType) {
		this.clubType = clubType;
	}

	public int getClubType() {
		return this.clubType;
	}

	public void setClubTypeText(String clubTypeText) {
		this.clubTypeText = clubTypeText;
	}

	public String getClubTypeText() {
		return this.clubTypeText;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemCode() {
		return this.itemCode;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemName() {
		return this.itemName;
	}

	public void setMebNum(int mebNum) {
		this.mebNum = mebNum;
	}

	public int getMebNum() {
		return this.mebNum;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list are visible through
	 * getMemberLevels.
	 */
	public void setMemberLevels(List<MemberLevels> memberLevels) {
		this.memberLevels = memberLevels;
	}

	public List<MemberLevels> getMemberLevels() {
		return this.memberLevels;
	}

	/**
	 * num and mebNum are independent; nothing stops mebNum from exceeding num.
	 */
	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return this.num;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getPerson() {
		return this.person;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getPk() {
		return this.pk;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getQrCode() {
		return this.qrCode;
	}

	/**
	 * registerType and registerTypeText are not kept in step by this class.
	 */
	public void setRegisterType(int registerType) {
		this.registerType = registerType;
	}

	public int getRegisterType() {
		return this.registerType;
	}

	public void setRegisterTypeText(String registerTypeText) {
		this.registerTypeText = registerTypeText;
	}

	public String getRegisterTypeText() {
		return this.registerTypeText;
	}

	/**
	 * Held as text here, while ClubInfo keeps star level as an int, so moving values between them
	 * needs a conversion.
	 */
	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	public String getStarLevel() {
		return this.starLevel;
	}
}
