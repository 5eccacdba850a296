/*
 * Serializable record of one application: its text fields, type and status codes with their
 * display texts, a time window, attached files and a list of Stage entries. Every member is a
 * plain field with a getter and setter, and nothing is computed or checked. Callers must therefore
 * keep the code and text pairs and the time strings consistent themselves.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the objects inside AttachFiles and sportStageList,
 * so those lists and their elements must be serializable or writing fails with
 * NotSerializableException.
 */
public class ApplyDetail implements Serializable {
    private String AppIntruction; //申请说明
    private String auditIntruction; // 教师审核备注
    private String SportsTestName; // 中考体育测试项目名称
    private String ApplyTime;//申请时间
    /**
     * AppType and AppTypeText are set separately; changing the code leaves the text as it was.
     */
    private int AppType;//申请类型
    private String AppTypeText;//申请类型显示文本
    /**
     * Times stay as unparsed strings, and no check keeps BeginDateTime before EndDateTime.
     */
    private String BeginDateTime;//开始时间
    private int DataSource;//数据来源
    private String EndDateTime;//结束时间
    private String Pk;//主键
    private String StatusText;//状态显示文本
    private String StuName;//学生名称
    /**
     * The field shares its name with the AttachFiles type; in type positions such as this generic
     * argument, the name still means the class.
     */
    private List<AttachFiles> AttachFiles;//附件
    private String FkStu;
    /**
     * Status and StatusText are independent, as with the type pair above.
     */
    private int Status; // 审核状态

    // 此条申请对应的阶段列表
    private List<Stage> sportStageList;

    /**
     * Defaults to false until setRevoke is called.
     */
    private boolean IsRevoke;

    public String getAppIntruction() {
        return AppIntruction;
    }

    public void setAppIntruction(String appIntruction) {
        AppIntruction = appIntruction;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public String getAppTypeText() {
        return AppTypeText;
    }

    public void setAppTypeText(String appTypeText) {
        AppTypeText = appTypeText;
    }

    public String getBeginDateTime() {
        return BeginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        BeginDateTime = beginDateTime;
    }

    public int getDataSource() {
        return DataSource;
    }

    public void setDataSource(int dataSource) {
        DataSource = dataSource;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getPk() {
        return Pk;
    }

    public void setPk(String pk) {
        Pk = pk;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public List<AttachFiles> getAttachFiles() {
        return AttachFiles;
    }

    public void setAttachFiles(List<AttachFiles> attachFiles) {
        AttachFiles = attachFiles;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getFkStu() {
        return FkStu;
    }
    public void setFkStu(String fkStu) {
        FkStu = fkStu;
    }

    /**
     * Accessor names drop the Is prefix of the field.
     */
    public boolean isRevoke() {
        return IsRevoke;
    }

    public void setRevoke(boolean revoke) {
        IsRevoke = revoke;
    }

    public String getAuditIntruction() {
        return auditIntruction;
    }

    public void setAuditIntruction(String auditIntruction) {
        this.auditIntruction = auditIntruction;
    }

    public List<Stage> getSportStageList() {
        return sportStageList;
    }

    public void setSportStageList(List<Stage> sportStageList) {
        this.sportStageList = sportStageList;
    }

    public String getSportsTestName() {
        return SportsTestName;
    }

    public void setSportsTestName(String sportsTestName) {
        SportsTestName = sportsTestName;
    }
}
