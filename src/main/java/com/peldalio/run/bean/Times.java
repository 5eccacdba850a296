/*
 * Serializable wrapper around one time string, with a no-argument constructor and a constructor
 * that sets it.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class Times implements Serializable {

    /**
     * 样例时间
     */
    private String Time;

    public Times(String time) {
        Time = time;
    }
    public Times(){

    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

}
