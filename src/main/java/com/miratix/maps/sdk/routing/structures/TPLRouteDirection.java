/*
 * Mutable turn-by-turn row filled by setters as a route answer is read. Only the instruction text
 * and the road name have getters, so those are the only fields a caller here can read back.
 */
package com.miratix.maps.sdk.routing.structures;

import com.miratix.maps.sdk.routing.LngLat;

import java.util.ArrayList;

/**
 * One turn-by-turn row of a route: length (m), time (s), the part of the route line it covers
 * (start and end index, inclusive), its instruction, road and maneuver, and roundabout exit.
 */
public class TPLRouteDirection {
    private double length;
    private double time;
    /**
     * The row's own line, held apart from the route's nodes; null until it is set.
     */
    private ArrayList<LngLat> geomPolyline;
    /**
     * The roundabout fields keep their Java defaults, 0 and 0.0, when no setter is called, just
     * like the two index fields below.
     */
    private int roundAboutExitNumber;
    private double roundAboutExitAngle;
    private int directionStartIndex;
    private int directionEndIndex;
    /**
     * text and roadName stay null if never set, so callers of the getters must allow for null.
     */
    private String text;
    private String roadName;
    private String maneuverType;

    public void setLength(double length) {
        this.length = length;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setGeomPolyline(ArrayList<LngLat> geomPolyline) {
        this.geomPolyline = geomPolyline;
    }

    public void setRoundAboutExitNumber(int roundAboutExitNumber) {
        this.roundAboutExitNumber = roundAboutExitNumber;
    }

    public void setRoundAboutExitAngle(double roundAboutExitAngle) {
        this.roundAboutExitAngle = roundAboutExitAngle;
    }

    public void setDirectionStartIndex(int directionStartIndex) {
        this.directionStartIndex = directionStartIndex;
    }

    public void setDirectionEndIndex(int directionEndIndex) {
        this.directionEndIndex = directionEndIndex;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setManeuverType(String maneuverType) {
        this.maneuverType = maneuverType;
    }
}
