package com.milezo.sdk.places;

class URLManager {

    /**
     * Index 0 selects BASE_URL1 and index 1 selects BASE_URL2. The fallback probe in SearchManager
     * reads and writes this field directly.
     */
    static int BASE_URL_CONSTANT = 0;
    private static String BASE_URL = "https://api1.search-host.example";
    private static final String BASE_URL1 = "https://api1.search-host.example";
    private static final String BASE_URL2 = "https://api2.search-host.example";
    private static final String BASE_URL3 = "https://api3.search-host.example";
    private static final String PORT_8888 = ":8888";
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
     * Only 0 and 1 change BASE_URL. Any other value is stored in BASE_URL_CONSTANT while BASE_URL
     * keeps its previous host, so the index and the host no longer agree.
     */
    void updateBaseUrl(int baseUrlIndex) {
        BASE_URL_CONSTANT = baseUrlIndex;

        if (BASE_URL_CONSTANT == 0) {
            BASE_URL = BASE_URL1;
        } else if (BASE_URL_CONSTANT == 1) {
            BASE_URL = BASE_URL2;
        }

    }

    String getUrlSearch() {
        return BASE_URL + PORT_8888 + URL_SEARCH;
    }

    String getUrlSearchPoint() {
        return BASE_URL + PORT_8888 + URL_SEARCH_POINT;
    }

    String getUrlOptimizeSearchSearch() {
        return BASE_URL + PORT_8888 + URL_OPTIMIZE_SEARCH;
    }

    /**
     * This endpoint and the area-detail endpoint always use BASE_URL1 and ignore the fallback
     * index.
     */
    String getUrlUcDetail() {
        return BASE_URL1 + PORT_8888 + URL_UC_DETAIL;
    }
    String getUrlAreaDetail() {
        return BASE_URL1 + PORT_8888 + URL_AREA_DETAIL;
    }
    String getUrlReverseGeoCode() {
        return BASE_URL + PORT_8888 + URL_REVERSE;
    }

    /**
     * The probe targets the current base URL, so after switching to index 1 the retry checks the
     * second host.
     */
    String getUrlHaproxyStatus() {
        return BASE_URL + PORT_8888 + URL_HAPROXY_STATUS;
    }

}
