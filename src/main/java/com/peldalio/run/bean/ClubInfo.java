/*
 * Serializable description of a club: scalar fields plus two lists of nested Campus and Persons
 * entries, each a code string with a name. Accessors only store and return values. The list
 * getters return the stored list itself, so changes a caller makes to it show up in this object.
 * The nested types are inner classes, so each entry is tied to an enclosing ClubInfo.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

public class ClubInfo implements Serializable {
    private String clubCode;
    private String ClubIcon; //俱乐部logo
    private String ClubName; //俱乐部名称
    private int ClubType; //俱乐部类别
    private String CreateTime; //创建时间
    private String FkOrg; //所属学校编码
    private String FkSportItem; //所属项目
    private String ItemName; //项目名称
    private String ItemCode; //项目编码
    /**
     * num and ReserveNum are independent ints; nothing checks that ReserveNum stays within num.
     */
    private int num; //人数上限
    /**
     * Unlike most fields, pk is lower case, but its accessors are still getPk and setPk.
     */
    private String pk; //主键
    private int status; //申请状态
    private String QRCode; //二维码图片地址
    private int RegisterType; //报名方式
    private int ReserveNum; //预留名额
    private int StarLevel; //星级别
    private int TeamType; //团队类别

    /**
     * These fields share their names with the nested classes below; in the generic argument the
     * name resolves to the class. Both lists start null.
     */
    private List<Campus> Campus; //校区的编码和名称
    private List<Persons> Persons; //主教练名字
    /**
     * Non-static inner class: a Campus can only be created through an existing ClubInfo, as in
     * info.new Campus(), and it keeps a reference to that ClubInfo, so serializing a Campus writes
     * that ClubInfo too.
     */
    public class Campus implements Serializable{
        private String Fk_Campus;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;
        public String getFk_Campus() {
            return Fk_Campus;
        }

        public void setFk_Campus(String fk_Campus) {
            Fk_Campus = fk_Campus;
        }
    }
    /**
     * Same shape and inner-class rules as Campus, with Fk_Person in place of Fk_Campus.
     */
    public class Persons implements Serializable{
        private String Fk_Person;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;
        public String getFk_Person() {
            return Fk_Person;
        }

        public void setFk_Person(String fk_Person) {
            Fk_Person = fk_Person;
        }
    }

    /**
     * The fully qualified name refers to the same nested Campus type used in the field
     * declaration.
     */
    public List<com.peldalio.run.bean.ClubInfo.Campus> getCampus() {
        return Campus;
    }

    public void setCampus(List<com.peldalio.run.bean.ClubInfo.Campus> campus) {
        Campus = campus;
    }

    public String getClubIcon() {
        return ClubIcon;
    }

    public void setClubIcon(String clubIcon) {
        ClubIcon = clubIcon;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public int getClubType() {
        return ClubType;
    }

    public void setClubType(int clubType) {
        ClubType = clubType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFkOrg() {
        return FkOrg;
    }

    public void setFkOrg(String fkOrg) {
        FkOrg = fkOrg;
    }

    public String getFkSportItem() {
        return FkSportItem;
    }

    public void setFkSportItem(String fkSportItem) {
        FkSportItem = fkSportItem;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<Persons> getPersons() {
        return Persons;
    }

    public void setPersons(List<Persons> persons) {
        Persons = persons;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getQRCode() {
        return QRCode;
    }

    /**
     * The parameter shadows the field, so this. is needed to assign it.
     */
    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int registerType) {
        RegisterType = registerType;
    }

    public int getReserveNum() {
        return ReserveNum;
    }

    public void setReserveNum(int reserveNum) {
        ReserveNum = reserveNum;
    }

    public int getStarLevel() {
        return StarLevel;
    }

    public void setStarLevel(int starLevel) {
        StarLevel = starLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTeamType() {
        return TeamType;
    }

    public void setTeamType(int teamType) {
        TeamType = teamType;
    }

    public String getClubCode() {
        return clubCode;
    }

    public void setClubCode(String clubCode) {
        this.clubCode = clubCode;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }
}
