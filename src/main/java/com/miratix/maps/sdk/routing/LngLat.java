/*
 * Immutable coordinate pair whose constructor takes longitude first, the reverse of latitude-first
 * order.
 */
package com.miratix.maps.sdk.routing;

/**
 * A route point given longitude first (x, then y).
 */
public class LngLat {
    public final double longitude;
    public final double latitude;

    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
