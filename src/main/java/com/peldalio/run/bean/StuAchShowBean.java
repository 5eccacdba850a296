/*
 * Read-only row for a flattened score list. One constructor makes header rows from a title and a
 * proportion; the other makes index rows with key, name, score, scene and child flag. Fields the
 * chosen constructor does not set stay null, 0 or false, so readers must branch on type first.
 */
package com.peldalio.run.bean;

/**
 * One row of the flattened score list (StuAchAdapter): type 1 = a model header (title and its
 * share of the total), type 2 = one index with its score.
 */
public class StuAchShowBean {

    /**
     * The type is supplied by the caller; the constructors do not check that it matches the fields
     * they fill.
     */
    private int type;
    private String title;
    private String proportion;
    private String fkIndex;
    private String indexName;
    private String indexScore;
    /**
     * Set only on index rows; 0 on header rows.
     */
    private int sportScence;
    private boolean haveChild;

    public StuAchShowBean(int type, String title, String proportion) {
        this.type = type;
        this.title = title;
        this.proportion = proportion;
    }

    /**
     * Index-row constructor; title and proportion stay null.
     */
    public StuAchShowBean(int type, String fkIndex, String indexName, String indexScore, int sportScence, boolean haveChild) {
        this.type = type;
        this.fkIndex = fkIndex;
        this.indexName = indexName;
        this.indexScore = indexScore;
        this.sportScence = sportScence;
        this.haveChild = haveChild;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getProportion() {
        return proportion;
    }

    public String getFkIndex() {
        return fkIndex;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getIndexScore() {
        return indexScore;
    }

    public int getSportScence() {
        return sportScence;
    }

    public boolean isHaveChild() {
        return haveChild;
    }
}
