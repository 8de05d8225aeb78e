/*
 * A request entry that holds one coordinate pair as a single string, set before the list is
 * serialized.
 */
package com.milezo.sdk.places.model;

/**
 * One entry of a bulk reverse-geocode request: a point written "lat;lng".
 */
public class BulkReverseGeocode {
    private String point;

    public void setPoint(String point) {
        this.point = point;
    }
}
