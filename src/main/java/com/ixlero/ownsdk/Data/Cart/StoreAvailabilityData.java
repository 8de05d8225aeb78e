/*
 * Describes stock at one location: two address lines, city, location id, available quantity and
 * warehouse coordinates.
 */
package com.ixlero.ownsdk.Data.Cart;

public class StoreAvailabilityData {

    String address_1 = "";
    String address_2 = "";
    /**
     * Boxed Boolean, so isAvailable returns null until setAvailable is called; unboxing that
     * result into a boolean, as in an if test, throws NullPointerException.
     */
    Boolean available;
    String city = "";
    String location_id = "";
    /**
     * This Integer and the two Double coordinates are likewise null until set, unlike the text
     * fields, which start as "".
     */
    Integer quantityAvailable;
    Double wareHouseLat;
    Double wareHouseLong;

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public Boolean isAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public Integer getQuantityAvailable() {
        return quantityAvailable;
    }

    public void setQuantityAvailable(Integer quantityAvailable) {
        this.quantityAvailable = quantityAvailable;
    }

    public void setWareHouseLat(Double wareHouseLat) {
        this.wareHouseLat = wareHouseLat;
    }

    public void setWareHouseLong(Double wareHouseLong) {
        this.wareHouseLong = wareHouseLong;
    }
}
