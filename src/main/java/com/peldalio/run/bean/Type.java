/*
 * Plain pair of an option ID (Pk) and its display name, each with a getter and setter.
 */
package com.peldalio.run.bean;

public class Type {

    /**
     * 选项Id
     */

    private String Pk;

    /**
     * 选项名称
     */

    private String Name;

    public String getPk() {
        return Pk;
    }

    public void setPk(String pk) {
        Pk = pk;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
