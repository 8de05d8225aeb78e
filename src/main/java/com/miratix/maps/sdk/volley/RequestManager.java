/*
 * Lazily created singleton around one Volley RequestQueue. addToRequestQueue stamps the tag before
 * queuing, so a later cancelAll(tag) on the queue can find the request.
 */
package com.miratix.maps.sdk.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app; requests carry a tag so they can be cancelled
 * together.
 */
public class RequestManager {
    private static RequestManager mInstance;
    private final RequestQueue mRequestQueue;

    private RequestManager(Context context) {
        // Built from the application context, so the queue lives as long as the process, not the
        // activity that first asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestManager(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
    }
}
