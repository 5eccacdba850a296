/*
 * Plain holder for one selectable team: its club ID, its own ID (Pk) and its team name, with a
 * getter and setter for each.
 */
package com.peldalio.run.bean;

public class TeamSelect {


    /**
     * An explicit no-argument constructor; every field starts as null until its setter is called.
     */
    public TeamSelect() {
    }

    /**
     * 俱乐部Id
     */
    private String FkClubInfo;

    /**
     * 班级Id
     */
    private String Pk;

    /**
     * 班级名称
     */
    private String TeamName;

    public String getFkClubInfo() {
        return FkClubInfo;
    }

    public void setFkClubInfo(String fkClubInfo) {
        FkClubInfo = fkClubInfo;
    }

    public String getPk() {
        return Pk;
    }

    public void setPk(String pk) {
        Pk = pk;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }
}
