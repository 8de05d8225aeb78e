/*
 * Holds process-wide singletons for the app's screens and sets up the analytics and Facebook SDKs
 * in onCreate, before any activity starts. The static fields are filled only once onCreate has
 * run. getProxy lazily makes one video cache proxy per application instance and returns the same
 * one afterwards.
 */
package com.ixlero.ownsdk.Application;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.external_dependencies.VideoCache.HttpProxyCacheServer;

/**
 * The app's Application (named in the manifest). It keeps the application context, the analytics
 * instance and the geocoder that the screens share, and the one video cache proxy.
 */
public class BaseApp extends Application {

    /**
     * Static so that code without a Context can reach one. It holds the application context, which
     * lives as long as the process.
     */
    public static Context context;
    public static FirebaseAnalytics mFirebaseAnalytics;
    public static Geocoder geocoder;

    /**
     * Per-instance rather than static, and reached through the application object in getProxy.
     */
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The screens log app events (AppEventsLogger), which needs the Facebook SDK set up.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(this);
    }

    public static Context getAppContext() {
        return context;
    }

    /** The video cache proxy, made on first use and shared by every player. */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The context's application context must be a BaseApp, or the cast throws
        // ClassCastException.
        BaseApp app = (BaseApp) context.getApplicationContext();
        // The first call creates the proxy and later calls reuse it, so every player shares one
        // cache server.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
