/*
 * Mutable record of one location with every field held as text and starting as an empty string, so
 * getters return null only after a setter was given null. The one list, of ZoneCoordinates, is
 * created with the object and has no setter, so it is filled in place rather than replaced.
 */
package com.ixlero.ownsdk.Data;

import java.util.ArrayList;

public class LocationData {

    String delivery_type = "";
    String is_default = "";
    /**
     * lat and latitude are separate fields, as are longi and longitude, so setting one never
     * updates its partner and readers must use whichever one was filled.
     */
    String lat = "";
    String latitude = "";
    String location_address = "";
    String location_id = "";
    String location_name = "";
    String location_time = "";
    String longi = "";
    String longitude = "";
    /**
     * Radius and shipping amount are kept as strings, so any arithmetic needs the caller to parse
     * them and handle the empty default.
     */
    String radius = "";
    String shipping_amount = "";
    /**
     * getZoneCoordinatesArrayList returns this same list, not a copy, so entries added through it
     * change this object.
     */
    public ArrayList<ZoneCoordinates> zoneCoordinatesArrayList = new ArrayList<>();

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_time() {
        return location_time;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    public void setShipping_amount(String shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    public ArrayList<ZoneCoordinates> getZoneCoordinatesArrayList() {
        return zoneCoordinatesArrayList;
    }
}
