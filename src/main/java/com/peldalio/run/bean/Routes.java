/*
 * Serializable data holder for one fixed route: its number, its picture and its places.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A fixed route of a zone (GetPlace zones[].routes[]): its number, picture and the places run in order.
 */
public class Routes implements Serializable {
    /**
     * Defaults to 0 when absent.
     */
    private int no;
    /**
     * The picture is kept as a String reference, and this bean does not load it.
     */
    private String img;
    private List<Places> places;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<Places> getPlaces() {
        return places;
    }

    public void setPlaces(List<Places> places) {
        this.places = places;
    }
}
