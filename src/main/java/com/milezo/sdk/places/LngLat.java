/*
 * Immutable pair: both fields are final, and the constructor takes longitude before latitude.
 */
package com.milezo.sdk.places;

/**
 * A point given longitude first (x, then y), the reverse of LatLng.
 */
public class LngLat {
    public final double longitude;
    public final double latitude;

    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
