/*
 * Data holder for the signed-in user, with plain accessors: login name, user type, school, student
 * and class keys, names, nickname, avatar and a run flag.
 */
package com.peldalio.run.bean;

/**
 * Signed-in user from mineInfo (data). userType 2 = student, 3 = parent, -1 = WeChat account not yet bound;
 * fk_Org empty or all zeros = no school bound. Kept in MMKVUtils under "userInfo".
 */
public class UserInfo {

    private String loginName;
    /**
     * Type codes as in the class comment; 0 when unset.
     */
    private int userType;
    /**
     * The school, student and class keys are kept as strings.
     */
    private String fk_Org;
    private String fk_Std;
    private String fk_Class;
    private String name;
    private String orgName;
    private String nickname;
    /**
     * The avatar is kept as a String reference, and this bean does not load it.
     */
    private String avatar;
    /**
     * getIsRun and setIsRun map to a bean property also named isRun, matching the field.
     */
    private boolean isRun;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public String getFk_Class() {
        return fk_Class;
    }

    public void setFk_Class(String fk_Class) {
        this.fk_Class = fk_Class;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean getIsRun() {
        return isRun;
    }

    public void setIsRun(boolean isRun) {
        this.isRun = isRun;
    }
}
