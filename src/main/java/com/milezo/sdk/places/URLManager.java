/*
 * Holds the server base URLs and builds full endpoint URLs for the search calls. A static index,
 * set through updateBaseUrl by SearchManager's fallback probe, selects the first or second server.
 * Until the probe sets it, every base-derived URL uses BASE_URL1. The locality and area-detail
 * URLs use BASE_URL1 whatever the index.
 */
package com.milezo.sdk.places;

public class URLManager {

    /**
     * 0 selects BASE_URL1 and 1 selects BASE_URL2; SearchManager's probe callbacks read it
     * directly.
     */
    static int BASE_URL_CONSTANT = 0;
    // Settings: scheme, host and port of the first and second server; runs and tests set both to
    // the stand-in (http://127.0.0.1:8085). BASE_URL stays null, meaning BASE_URL1, until the
    // fallback probe picks one.
    private static String BASE_URL = null;
    public static String BASE_URL1 = "https://api1.search-host.example:8888";
    public static String BASE_URL2 = "https://api2.search-host.example:8888";
    private static final String BASE_URL3 = "https://api3.search-host.example";
    private static final String URL_SEARCH = "/search";
    private static final String URL_SEARCH_POINT = "/search/point";
    private static final String URL_REVERSE = "/search/rgeocodebulk";
    private static final String URL_OPTIMIZE_SEARCH = "/search/optimizedSearch";
    private static final String URL_UC_DETAIL = "/search/locality";
    private static final String URL_AREA_DETAIL = "/search/areaDetail";
    private static final String URL_HAPROXY_STATUS = "/haproxy_status";
    private static URLManager mInstance;

    private URLManager() {

    }

    public static URLManager getInstance() {
        if (mInstance == null) {
            mInstance = new URLManager();
        }
        return mInstance;
    }

    /**
     * Index values other than 0 or 1 change BASE_URL_CONSTANT but leave BASE_URL as it was. The
     * chosen URL is copied when this runs, so reassigning BASE_URL1 or BASE_URL2 later does not
     * change BASE_URL until the next call. Example: updateBaseUrl(1) makes getUrlSearch return
     * BASE_URL2 followed by /search.
     */
    void updateBaseUrl(int baseUrlIndex) {
        BASE_URL_CONSTANT = baseUrlIndex;

        if (BASE_URL_CONSTANT == 0) {
            BASE_URL = BASE_URL1;
        } else if (BASE_URL_CONSTANT == 1) {
            BASE_URL = BASE_URL2;
        }

    }

    private static String baseUrl() {
        return BASE_URL != null ? BASE_URL : BASE_URL1;
    }

    String getUrlSearch() {
        return baseUrl() + URL_SEARCH;
    }

    String getUrlSearchPoint() {
        return baseUrl() + URL_SEARCH_POINT;
    }

    String getUrlOptimizeSearchSearch() {
        return baseUrl() + URL_OPTIMIZE_SEARCH;
    }

    /**
     * Ignores the chosen index and always builds on BASE_URL1, as getUrlAreaDetail below does too.
     */
    String getUrlUcDetail() {
        return BASE_URL1 + URL_UC_DETAIL;
    }
    String getUrlAreaDetail() {
        return BASE_URL1 + URL_AREA_DETAIL;
    }
    String getUrlReverseGeoCode() {
        return baseUrl() + URL_REVERSE;
    }

    String getUrlHaproxyStatus() {
        return baseUrl() + URL_HAPROXY_STATUS;
    }

}
