/*
 * Interface for the routing network call; each request ends asynchronously in exactly one of the
 * nested onSuccess or onError callbacks.
 */
package com.miratix.maps.sdk.network;

import com.android.volley.VolleyError;

/**
 * The server calls of the maps SDK.
 */
public interface NetworkCallsProvider {

    /**
     * Requests a routing URL with the given Volley method and timeout (ms); the answer text or the
     * error reaches the callbacks.
     */
    void getRoutingServiceURL(int method, String url, int timeoutMs, NetworkCallBacks callBacks);

    interface NetworkCallBacks {
        void onSuccess(String response);

        void onError(VolleyError error);
    }
}
