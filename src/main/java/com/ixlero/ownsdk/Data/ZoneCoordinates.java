package com.ixlero.ownsdk.Data;

import java.util.ArrayList;

public class ZoneCoordinates {

    public ArrayList<Double> doubleArrayList = new ArrayList<>();
    public ArrayList<LatLongData> latLongDataArrayList = new ArrayList<>();

    public ArrayList<Double> getDoubleArrayList() {
        return doubleArrayList;
    }

    public void setDoubleArrayList(ArrayList<Double> doubleArrayList) {
        this.doubleArrayList = doubleArrayList;
    }

    public ArrayList<LatLongData> getLatLongDataArrayList() {
        return latLongDataArrayList;
    }

    public void setLatLongDataArrayList(ArrayList<LatLongData> latLongDataArrayList) {
        this.latLongDataArrayList = latLongDataArrayList;
    }
}
