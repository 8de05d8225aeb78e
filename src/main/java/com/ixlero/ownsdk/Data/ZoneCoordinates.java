/*
 * Holds two public lists for a zone, one of Double values and one of LatLongData points, both
 * starting empty. Only the LatLongData list has a getter.
 */
package com.ixlero.ownsdk.Data;

import java.util.ArrayList;

public class ZoneCoordinates {

    public ArrayList<Double> doubleArrayList = new ArrayList<>();
    public ArrayList<LatLongData> latLongDataArrayList = new ArrayList<>();

    public ArrayList<LatLongData> getLatLongDataArrayList() {
        return latLongDataArrayList;
    }
}
