/*
 * Mutable pair of doubles, lat and log, each reading 0.0 until its setter runs.
 */
package com.ixlero.ownsdk.Data;

public class LatLongData {

    double lat;
    double log;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLog() {
        return log;
    }

    public void setLog(double log) {
        this.log = log;
    }
}
