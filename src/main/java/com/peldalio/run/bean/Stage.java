/*
 * Serializable holder of one sport stage name, with no other state.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

/**
 * Sport stage named in an application (ApplyDetail.sportStageList).
 */
public class Stage implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
