package com.miratix.maps.sdk.routing;

/**
 * Holds the active routing base URL in static state, so every caller sees the same server.
 */
class URLManager {
    private static final String BASE_URL1 = "https://api1.routing.example";
    private static final String BASE_URL2 = "https://api2.routing.example";
    private static String BASE_URL = BASE_URL1;
    private static final String PORT_8888 = ":8888";
    private static final String URL_HAPROXY_STATUS = "/haproxy_status";
    private static final String URL_ROUTE = "/route";

    /**
     * 0 selects the first server, 1 the second.
     */
    static int BASE_URL_CONSTANT = 0;
    static URLManager getInstance(){
        if (mInstance == null){
            mInstance = new URLManager();
        }
        return mInstance;
    }
    void updateBaseUrl(int baseUrlConstant){
        BASE_URL_CONSTANT = baseUrlConstant;
        if (baseUrlConstant == 0) {
            BASE_URL = BASE_URL1;
        } else if (baseUrlConstant == 1) {
            BASE_URL = BASE_URL2;
        }
    }
    String getUrlRouting(){
        return BASE_URL + PORT_8888 +URL_ROUTE;
    }

    String getUrlHaproxyStatus(){
        return BASE_URL + PORT_8888 + URL_HAPROXY_STATUS;
    }

    private static URLManager mInstance = null;

    private URLManager() {

    }

}
