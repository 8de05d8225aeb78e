package com.ixlero.ownsdk.Data;

public class SearchPlacesData {

    String address = "";
    String area = "";
    String city = "";
    String country = "";
    String id = "";
    String latitude = "";
    String longitude = "";
    String province = "";

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
