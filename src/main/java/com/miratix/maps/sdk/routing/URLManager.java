package com.miratix.maps.sdk.routing;

/**
 * Holds the active routing base URL in static state, so every caller sees the same server.
 */
public class URLManager {
    // Settings: scheme, host and port of the first and second server; runs and tests set both to
    // the stand-in (http://127.0.0.1:8085). BASE_URL stays null, meaning BASE_URL1, until the
    // fallback probe picks one.
    public static String BASE_URL1 = "https://api1.routing.example:8888";
    public static String BASE_URL2 = "https://api2.routing.example:8888";
    private static String BASE_URL = null;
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
    private static String baseUrl() {
        return BASE_URL != null ? BASE_URL : BASE_URL1;
    }

    String getUrlRouting(){
        return baseUrl() + URL_ROUTE;
    }

    String getUrlHaproxyStatus(){
        return baseUrl() + URL_HAPROXY_STATUS;
    }

    private static URLManager mInstance = null;

    private URLManager() {

    }

}
