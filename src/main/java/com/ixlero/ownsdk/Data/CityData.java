/*
 * Holds a set of city fields as plain mutable values with no logic between the setters and
 * getters. The string fields start as empty strings, so a getter returns "" rather than null until
 * a setter stores another value. The two booleans start false.
 */
package com.ixlero.ownsdk.Data;

public class CityData {

    String city_id = "";
    String city_name = "";
    /**
     * Latitude and longitude are kept as text and are never parsed or range-checked here, so any
     * string a caller passes is returned unchanged.
     */
    String latitude = "";
    String longitude = "";
    boolean map_available;
    boolean selected;
    String state = "";

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isMap_available() {
        return map_available;
    }

    public void setMap_available(boolean map_available) {
        this.map_available = map_available;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setState(String state) {
        this.state = state;
    }
}
