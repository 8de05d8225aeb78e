/*
 * A mutable address record with getters and setters for location, label and identity values. Every
 * string starts empty and selected starts false, so a new instance returns no nulls until a setter
 * is given one.
 */
package com.ixlero.ownsdk.Data;

public class AddressData {

    /**
     * Setters store whatever they receive without checks, including null.
     */
    String addressType = "";
    String area = "";
    String cityName = "";
    String countryName = "";
    /**
     * Country is kept both as a display name and as an id. The two are set separately and nothing
     * keeps them consistent.
     */
    String country_id = "";
    String id = "";
    String labelName = "";
    /**
     * Coordinates are strings, so a caller must parse them. An empty default is not a number.
     */
    String latitude = "";
    String longitude = "";
    /**
     * originalAddress and originalId sit beside the address parts and id, and are set
     * independently of them.
     */
    String originalAddress = "";
    String originalId = "";
    String postalCode = "";
    String province = "";
    /**
     * A primitive boolean, false for a new instance.
     */
    boolean selected;
    String streetAddress = "";
    /**
     * The optional street line has its own field and is not combined with streetAddress by this
     * class.
     */
    String streetAddressOptional = "";

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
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

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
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

    public String getOriginalAddress() {
        return originalAddress;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Boolean getters follow the is prefix, which matters to frameworks that find properties by
     * name.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getStreetAddressOptional() {
        return streetAddressOptional;
    }

    public void setStreetAddressOptional(String streetAddressOptional) {
        this.streetAddressOptional = streetAddressOptional;
    }
}
