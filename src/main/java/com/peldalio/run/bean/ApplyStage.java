/*
 * Plain data holder for one selectable sport stage and its display name, with accessors only and
 * no other behaviour.
 */
package com.peldalio.run.bean;

/**
 * A sport stage that an application can name (getApplyStage rows).
 */
public class ApplyStage {

    private String pk;
    private String stageName;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
