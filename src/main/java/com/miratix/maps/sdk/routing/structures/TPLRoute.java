/*
 * Mutable route record filled through setters while a routing answer is read. Of its fields, only
 * the directions list can be read back here.
 */
package com.miratix.maps.sdk.routing.structures;

import com.miratix.maps.sdk.routing.LngLat;

import java.util.ArrayList;

/**
 * One route from the routing server: its name, total time (s) and length (m), type, the points
 * of its line, the turn-by-turn directions and the way points it was asked for.
 */
public class TPLRoute {
    private String name;
    private double totalTime;
    private double totalLength;
    private String routeType;
    /**
     * Stays null until setRouteNodes is called; the list is kept as passed.
     */
    private ArrayList<LngLat> routeNodes;
    /**
     * Final and created empty, so every route starts with its own list; directions are added
     * through getListRouteDirections() because there is no setter.
     */
    private final ArrayList<TPLRouteDirection> listRouteDirections = new ArrayList<>();
    private ArrayList<Place> listWaypoints;

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalLength(double totalLength) {
        this.totalLength = totalLength;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public void setRouteNodes(ArrayList<LngLat> routeNodes) {
        this.routeNodes = routeNodes;
    }

    public ArrayList<TPLRouteDirection> getListRouteDirections() {
        return listRouteDirections;
    }

    public void setListWaypoints(ArrayList<Place> listWaypoints) {
        this.listWaypoints = listWaypoints;
    }
}
