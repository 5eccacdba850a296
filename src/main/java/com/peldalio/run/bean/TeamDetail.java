/*
 * Holds one team's details: its name, ID, level and level text, the club it belongs to with the
 * club's name, type and sport item, the creator reference and the creation time as text, plus
 * lists of campuses and member persons. Campus and Persons are static nested types. Each pairs a
 * reference key and a name with an int Checked value that is kept as given. Every getter returns
 * its field and every setter replaces it, with no checks, copies or derived values.
 */
package com.peldalio.run.bean;

import java.util.List;

public class TeamDetail {

    /**
     * 校区
     */

    private List<Campus> Campus;

    /**
     * 俱乐部名称
     */

    private String ClubName;

    /**
     * 俱乐部类型
     */

    private String ClubType;

    /**
     * 创建班级时间
     */

    private String CreateTeamTime;

    /**
     * 创建人
     */

    private String Fk_Person;

    /**
     * 俱乐部编号
     */

    private String FkClubInfo;

    /**
     * 俱乐部运动项目
     */

    private String ItemName;

    /**
     * 成员
     */
    private List<Persons> Persons;

    /**
     * 班级编号
     */

    private String Pk;

    /**
     * 班级级别
     */

    private int TeamLevel;

    /**
     * teamLevelText is separate from TeamLevel. Setting one leaves the other unchanged, so callers
     * must keep the two in step.
     */
    private String teamLevelText;

    public String getTeamLevelText() {
        return teamLevelText;
    }

    public void setTeamLevelText(String teamLevelText) {
        this.teamLevelText = teamLevelText;
    }

    /**
     * 班级名称
     */

    private String TeamName;

    /**
     * The field Campus shares its name with the nested type Campus. Java tells them apart by
     * context, so List<Campus> here still names the type.
     */
    public List<Campus> getCampus() {
        return Campus;
    }

    public void setCampus(List<Campus> campus) {
        Campus = campus;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getClubType() {
        return ClubType;
    }

    public void setClubType(String clubType) {
        ClubType = clubType;
    }

    public String getCreateTeamTime() {
        return CreateTeamTime;
    }

    public void setCreateTeamTime(String createTeamTime) {
        CreateTeamTime = createTeamTime;
    }

    public String getFk_Person() {
        return Fk_Person;
    }

    public void setFk_Person(String fkPerson) {
        Fk_Person = fkPerson;
    }

    public String getFkClubInfo() {
        return FkClubInfo;
    }

    public void setFkClubInfo(String fkClubInfo) {
        FkClubInfo = fkClubInfo;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    /**
     * Returns the stored list itself, so adding or removing members through it changes this
     * TeamDetail.
     */
    public List<Persons> getPersons() {
        return Persons;
    }

    public void setPersons(List<Persons> persons) {
        Persons = persons;
    }

    public String getPk() {
        return Pk;
    }

    public void setPk(String pk) {
        Pk = pk;
    }

    public int getTeamLevel() {
        return TeamLevel;
    }

    public void setTeamLevel(int teamLevel) {
        TeamLevel = teamLevel;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    /**
     * Because it is static, a Persons can be created without any TeamDetail instance and holds no
     * reference to one.
     */
    public static class Persons {
        private String Fk_Person;
        private String Name;
        /**
         * Checked is an int, not a boolean, and no value is given a meaning here.
         */
        private int Checked;

        public String getFk_Person() {
            return Fk_Person;
        }

        public void setFk_Person(String fkPerson) {
            Fk_Person = fkPerson;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getChecked() {
            return Checked;
        }

        public void setChecked(int checked) {
            Checked = checked;
        }
    }

    /**
     * Same shape as Persons but keyed by Fk_Campus; it too is static and needs no enclosing
     * TeamDetail.
     */
    public static class Campus {
        private String Fk_Campus;
        private String Name;
        private int Checked;

        public String getFk_Campus() {
            return Fk_Campus;
        }

        public void setFk_Campus(String fkCampus) {
            Fk_Campus = fkCampus;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getChecked() {
            return Checked;
        }

        public void setChecked(int checked) {
            Checked = checked;
        }
    }
}
