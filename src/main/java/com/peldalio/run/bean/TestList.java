/*
 * Plain holder for one test list entry: ID, name, end time as text, an int PaperType and a text
 * form of that type.
 */
package com.peldalio.run.bean;

public class TestList {

    /**
     * 测试编号
     */
    private String Pk;

    /**
     * 测试名称
     */

    private String Name;

    /**
     * 到期时间
     */

    private String EndTime;

    /**
     * 问卷类型
     */

    private int PaperType;


    /**
     * PaperTypeText is set on its own and never derived from PaperType, so the two agree only if
     * the caller sets both.
     */
    private String PaperTypeText;

    public String getPaperTypeText() {
        return PaperTypeText;
    }

    public void setPaperTypeText(String paperTypeText) {
        PaperTypeText = paperTypeText;
    }

    public String getPk() {
        return Pk;
    }

    public void setPk(String pk) {
        Pk = pk;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getPaperType() {
        return PaperType;
    }

    public void setPaperType(int paperType) {
        PaperType = paperType;
    }
}
