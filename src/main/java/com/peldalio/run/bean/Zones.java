/*
 * Data holder for one running zone: its name, the run modes it allows, its fixed routes, its
 * checkpoint places and its fence points.
 */
package com.peldalio.run.bean;

import java.util.List;

/**
 * A running zone (GetPlace zones[]): the modes it allows, its routes, checkpoints and area fence.
 */
public class Zones {
    private String pk;
    private String name;
    /**
     * The PatType entries allowed in this zone; null if never set.
     */
    private List<PatType> patternType;
    private List<Routes> routes;
    /**
     * Checkpoint places, held separately from the places inside each route.
     */
    private List<Places> places;
    /**
     * Points of the area polygon in list order, null if never set.
     */
    private List<Fence> fence;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PatType> getPatternType() {
        return patternType;
    }

    public void setPatternType(List<PatType> patternType) {
        this.patternType = patternType;
    }

    public List<Routes> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Routes> routes) {
        this.routes = routes;
    }

    public List<Places> getPlaces() {
        return places;
    }

    public void setPlaces(List<Places> places) {
        this.places = places;
    }

    public List<Fence> getFence() {
        return fence;
    }

    public void setFence(List<Fence> fence) {
        this.fence = fence;
    }
}
