/*
 * Plain holder for one entry with booking times: ID, name, two counts MakeNum and TotalNum, an
 * address, a list of Items and a list of time strings, each with a direct getter and setter.
 */
package com.peldalio.run.bean;

import java.util.List;

public class TestBody {

    private String Pk;

    private String Name;

    /**
     * MakeNum and TotalNum are stored independently, and any relation between them is left to the
     * caller.
     */
    private int MakeNum;

    private int TotalNum;

    private String Addr;

    private List<Items> Items;

    /**
     * The booking times, as text.
     */
    private List<String> Times;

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

    public int getMakeNum() {
        return MakeNum;
    }

    public void setMakeNum(int makeNum) {
        MakeNum = makeNum;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    /**
     * The list is handed back as stored, so callers share it with this object.
     */
    public List<Items> getItems() {
        return Items;
    }

    public void setItems(List<Items> items) {
        Items = items;
    }

    /**
     * Returns plain strings, not objects of the Times bean in this package, even though the field
     * shares that class's name.
     */
    public List<String> getTimes() {
        return Times;
    }

    public void setTimes(List<String> times) {
        Times = times;
    }
}
