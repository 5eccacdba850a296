/*
 * Serializable data holder for one scored index: its key, name, score and whether it has
 * sub-indexes.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

/**
 * One scored index inside a score model (StuAchMode.dataItem); haveChild = it has sub-indexes to show.
 */
public class StuAchChildModel implements Serializable {

    private String fkIndex;
    private String indexName;
    /**
     * The score is a String, so it is shown as given and no arithmetic happens here.
     */
    private String indexScore;
    /**
     * false when unset.
     */
    private boolean haveChild;

    public String getFkIndex() {
        return fkIndex;
    }

    public void setFkIndex(String fkIndex) {
        this.fkIndex = fkIndex;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getIndexScore() {
        return indexScore;
    }

    public void setIndexScore(String indexScore) {
        this.indexScore = indexScore;
    }

    public boolean isHaveChild() {
        return haveChild;
    }

    public void setHaveChild(boolean haveChild) {
        this.haveChild = haveChild;
    }
}
