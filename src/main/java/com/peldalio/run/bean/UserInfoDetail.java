/*
 * Plain holder for a user's profile: avatar, a year value beYear, class and faculty names,
 * organisation key and name, fk_Std, gender as an int and as text, name, nickname and stdNo.
 * Unlike UserDetail it is neither Parcelable nor Serializable, so it cannot be put into an Intent
 * or Bundle directly. Each getter returns its field and each setter replaces it, with no checks.
 */
package com.peldalio.run.bean;

public class UserInfoDetail {
    private String avatar;
    private int beYear;
    private String clsName;
    private String facName;
    private String fk_Org;
    private String fk_Std;
    /**
     * Gender and GenderText are separate fields. setGender does not update GenderText, so the
     * caller must set both.
     */
    private int Gender;
    private String GenderText;
    private String name;
    private String nickname;
    private String orgName;
    private String stdNo;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBeYear() {
        return beYear;
    }

    public void setBeYear(int beYear) {
        this.beYear = beYear;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getFk_Org() {
        return fk_Org;
    }

    public void setFk_Org(String fk_Org) {
        this.fk_Org = fk_Org;
    }

    public String getFk_Std() {
        return fk_Std;
    }

    public void setFk_Std(String fk_Std) {
        this.fk_Std = fk_Std;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getGenderText() {
        return GenderText;
    }

    public void setGenderText(String genderText) {
        GenderText = genderText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStdNo() {
        return stdNo;
    }

    public void setStdNo(String stdNo) {
        this.stdNo = stdNo;
    }
}
