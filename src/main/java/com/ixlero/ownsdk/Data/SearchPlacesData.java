/*
 * Holds one place result: an address, area, city, province and country, an id, and a latitude and
 * longitude. All eight fields are Strings that start as "", and each setter replaces only its own
 * field.
 */
package com.ixlero.ownsdk.Data;

public class SearchPlacesData {

    String address = "";
    String area = "";
    String city = "";
    String country = "";
    String id = "";
    /**
     * The coordinates are kept as text, so callers must convert them before any numeric use.
     */
    String latitude = "";
    String longitude = "";
    String province = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
