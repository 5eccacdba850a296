/*
 * Serializable group name and code pair, built empty or with both values; the constructor takes
 * the name first, then the code.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class Items implements Serializable {
    private String GroupName;//项目名称
    private String GroupCode;//项目编号

    public Items(String groupName, String groupCode) {
        GroupName = groupName;
        GroupCode = groupCode;
    }

    public Items() {
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(String groupCode) {
        GroupCode = groupCode;
    }
}
