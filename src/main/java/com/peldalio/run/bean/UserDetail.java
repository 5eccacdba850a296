/*
 * Carries a student's organisation, school, name, relation key, number, faculty and class details.
 * It implements Android's Parcelable so it can be passed between components as a Parcel.
 * writeToParcel writes the eight strings in a fixed order, and the protected Parcel constructor
 * reads them back in that same order. Android uses the CREATOR field to rebuild instances and
 * arrays. The public no-argument constructor leaves every field null for code that fills it
 * through setters.
 */
package com.peldalio.run.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetail implements Parcelable {

    /**
     * 学生所属机构ID
     */
    private String fk_Org;

    /**
     * 学校名称
     */
    private String orgName;

    /**
     * 姓名
     */
    private String name;

    /**
     * 家长和学生关系
     */
    private String fk_Relation;

    /**
     * 学号
     */
    private String no;

    /**
     * 学院名称
     */
    private String facName;

    /**
     * 班级名称
     */
    private String clsName;

    /**
     * 班级ID
     */
    private String fk_Class;

    public UserDetail() {

    }

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel holds values by position,
     * not by name; swapping two reads would put, say, orgName into name. Adding a field means
     * adding its read and its write at the same position in both methods.
     */
    protected UserDetail(Parcel in) {
        fk_Org = in.readString();
        orgName = in.readString();
        name = in.readString();
        fk_Relation = in.readString();
        no = in.readString();
        facName = in.readString();
        clsName = in.readString();
        fk_Class = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class, so
     * renaming or removing it breaks reading a UserDetail from a Parcel.
     */
    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the unparcelling code
            // fills in the elements.
            return new UserDetail[size];
        }
    };

    public String getFk_Org() {
        return fk_Org;
    }

    public void setFk_Org(String fk_Org) {
        this.fk_Org = fk_Org;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFk_Relation() {
        return fk_Relation;
    }

    public void setFk_Relation(String fk_Relation) {
        this.fk_Relation = fk_Relation;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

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

    @Override
    public int describeContents() {
        // Returning 0 means the object contains no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, because Parcel writes them and readString returns null
        // for them on the reading side.
        dest.writeString(fk_Org);
        dest.writeString(orgName);
        dest.writeString(name);
        dest.writeString(fk_Relation);
        dest.writeString(no);
        dest.writeString(facName);
        dest.writeString(clsName);
        dest.writeString(fk_Class);
    }
}
