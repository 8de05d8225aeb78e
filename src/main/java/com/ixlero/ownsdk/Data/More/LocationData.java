/*
 * Plain text holder for a store's name, address, opening time and coordinates, all starting as
 * empty strings. StoreLocatorData in this package keeps these in its list.
 */
package com.ixlero.ownsdk.Data.More;

/** One store of a city in the store locator (settings "store_locator"). */
public class LocationData {

    String location_name = "";
    String location_address = "";
    String location_time = "";
    /**
     * Coordinates stay as strings, so map code must parse them and cope with the empty default.
     * Unlike the Data.LocationData class of the same name, this one has no lat or longi twin
     * fields.
     */
    String latitude = "";
    String longitude = "";

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public String getLocation_time() {
        return location_time;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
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
}
