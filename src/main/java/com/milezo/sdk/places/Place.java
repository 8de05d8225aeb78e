/*
 * Gson data class: each field takes the JSON key of its own name, or the key given in
 * SerializedName where the names differ. The setters let code fill in or change a Place by hand.
 */
package com.milezo.sdk.places;

import com.google.gson.annotations.SerializedName;

/**
 * A place from the search server. x is the longitude and y the latitude.
 */
public class Place {
    private String name;
    private String address;
    /**
     * These annotations let Gson read the underscored JSON keys into camel-case fields.
     */
    @SerializedName("address_nearby")
    private String addressNearby;
    private String area;
    @SerializedName("sub_area")
    private String subArea;
    @SerializedName("city_name")
    private String cityName;
    private String province;
    private String country;
    /**
     * No annotation, so Gson reads it from a JSON key with the same name.
     */
    private String cpd_address;
    /**
     * lng fills x and lat fills y, so a LngLat for this place is new LngLat(getX(), getY()).
     */
    @SerializedName("lng")
    private double x;
    /**
     * When a coordinate is missing from the JSON, the primitive field keeps its default of 0.0.
     */
    @SerializedName("lat")
    private double y;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressNearby(String addressNearby) {
        this.addressNearby = addressNearby;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSubArea(String subArea) {
        this.subArea = subArea;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setCpd_address(String cpd_address) {
        this.cpd_address = cpd_address;
    }
}
