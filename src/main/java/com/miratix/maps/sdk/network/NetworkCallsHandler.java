/*
 * Process-wide singleton that turns a routing call into a Volley StringRequest. It passes the
 * response body or the error straight to the caller's callbacks and queues the request under one
 * fixed tag in the shared RequestManager queue.
 */
package com.miratix.maps.sdk.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.miratix.maps.sdk.volley.RequestManager;

/**
 * Makes the SDK's server calls through the shared Volley queue. Routing requests carry the tag
 * "srt_routing", which TPLRouteManager cancels before each new route request.
 */
public class NetworkCallsHandler implements NetworkCallsProvider {
    private static final String SERVICE_REQ_TAG_ROUTING = "srt_routing";
    private static NetworkCallsHandler mInstance;
    private final Context mContext;

    private NetworkCallsHandler(Context context) {
        // Only the application context is kept, so the singleton never holds an activity's
        // context.
        mContext = context.getApplicationContext();
    }

    public static synchronized NetworkCallsHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NetworkCallsHandler(context);
        }
        return mInstance;
    }

    @Override
    public void getRoutingServiceURL(int method, String url, int timeoutMs, final NetworkCallBacks callBacks) {
        StringRequest request = new StringRequest(method, url, callBacks::onSuccess, callBacks::onError);
        // Zero retries: a timeout or failure reaches onError once, after timeoutMs, with no second
        // attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(mContext).addToRequestQueue(request, SERVICE_REQ_TAG_ROUTING);
    }
}
