/*
 * Data holder that pairs an integer grade with its display name.
 */
package com.peldalio.run.bean;

/**
 * A school grade (year of entry) with its display name (getSchoolGrade rows).
 */
public class Grade {

    /**
     * An int, so a missing value reads as 0.
     */
    private int grade;
    private String name;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
