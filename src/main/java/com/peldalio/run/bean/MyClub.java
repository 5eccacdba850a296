/*
 * Data holder for one club membership: the status, the club's icon, name and code, the teacher,
 * the school name and the member level text, with accessors only.
 */
package com.peldalio.run.bean;

/**
 * The student's club membership (getMyClub data, getClubListByStu rows); status 1 = under review, 2 = member, other = rejected.
 */
public class MyClub {

    private String pk;
    /**
     * Compared against the codes in the class comment; an unset value of 0 falls in the rejected
     * case.
     */
    private int status;
    /**
     * The icon is kept as the String received, and this bean does not load it.
     */
    private String clubIcon;
    private String clubName;
    private String clubCode;
    private String teacherName;
    private String orgName;
    /**
     * Display text for the member level as supplied, not a code.
     */
    private String memberLevelText;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClubIcon() {
        return clubIcon;
    }

    public void setClubIcon(String clubIcon) {
        this.clubIcon = clubIcon;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubCode() {
        return clubCode;
    }

    public void setClubCode(String clubCode) {
        this.clubCode = clubCode;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getMemberLevelText() {
        return memberLevelText;
    }

    public void setMemberLevelText(String memberLevelText) {
        this.memberLevelText = memberLevelText;
    }
}
