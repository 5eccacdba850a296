/*
 * Plain pair of a String Key and an int Value, which stay null and 0 until set.
 */
package com.peldalio.run.bean;

public class ApplyType {
    private String Key;
    private int Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }
}
