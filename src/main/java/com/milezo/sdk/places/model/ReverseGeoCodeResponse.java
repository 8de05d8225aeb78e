/*
 * Gson target for one bulk reverse-geocode entry. The address sits two levels down, under
 * response_data and then reverse_geocode_data, so callers go through
 * getResponseData().getReverseGeoCodeData().
 */
package com.milezo.sdk.places.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a bulk reverse-geocode answer, for the point at the same position in the request.
 */
public class ReverseGeoCodeResponse {
    /**
     * Gson leaves this null when the entry's JSON has no response_data key, so callers must check
     * it before going deeper.
     */
    @SerializedName("response_data")
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public static class ResponseData {
        @SerializedName("reverse_geocode_data")
        private ReverseGeoCodeData reverseGeoCodeData;

        public ReverseGeoCodeData getReverseGeoCodeData() {
            return reverseGeoCodeData;
        }
    }

    /**
     * The address found for the point.
     */
    public static class ReverseGeoCodeData {
        private String name;
        private String address;
        @SerializedName("address_nearby")
        private String addressNearby;
        private String area;
        @SerializedName("sub_area")
        private String subArea;
        @SerializedName("city_name")
        private String cityName;
        private String province;
        private String cpd_address;
        /**
         * lat and lng are primitives, so a missing key leaves 0.0 rather than null, and an absent
         * coordinate can't be told from a real zero.
         */
        private double lat;
        private double lng;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressNearby() {
            return addressNearby;
        }

        public String getArea() {
            return area;
        }

        public String getSubArea() {
            return subArea;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProvince() {
            return province;
        }

        public String getCpd_address() {
            return cpd_address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
