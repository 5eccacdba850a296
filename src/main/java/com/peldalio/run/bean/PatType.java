/*
 * Data holder for one run mode: a display name and the numeric type described in the class
 * comment.
 */
package com.peldalio.run.bean;

/**
 * A run mode (GetPlace patType[] and zones[].patternType[]): 1 free run, 2 checkpoint run, 3 fixed
 * route, 4 GPS area run.
 */
public class PatType {
    private String name;
    /**
     * 0 when unset, which matches none of the listed modes.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
