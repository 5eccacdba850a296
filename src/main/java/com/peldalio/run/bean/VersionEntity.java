/*
 * Data holder for the newest published version: force flag, name, version string and integer code,
 * download location, size, description and a checksum text.
 */
package com.peldalio.run.bean;

/**
 * Latest app version (Version/CheckUpdates); forceUpdate > 0 means the update cannot be skipped.
 */
public class VersionEntity {

    /**
     * 0 when unset, so a missing flag leaves the update skippable under the class comment's rule.
     */
    private int forceUpdate;
    private String name;
    private String versionNo;
    /**
     * The integer code, kept next to the display string versionNo.
     */
    private int versionCode;
    private String url;
    /**
     * A long so that large sizes do not overflow; no unit is fixed here.
     */
    private long fileSize;
    private String updateDesc;
    private String mD5Msg;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getmD5Msg() {
        return mD5Msg;
    }

    public void setMD5Msg(String mD5Msg) {
        this.mD5Msg = mD5Msg;
    }
}
