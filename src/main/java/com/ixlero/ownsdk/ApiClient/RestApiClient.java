/*
 * Builds Retrofit services for the main backend and for outside hosts. Every service uses the base
 * URL that the caller passes in, decodes JSON bodies with Gson and delivers callbacks on the main
 * thread. The static URL and key fields are plain mutable settings, and callers read them at call
 * time, so a request uses whatever value was assigned last.
 */
package com.ixlero.ownsdk.ApiClient;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app maker's REST backend (portal, orders, chat sign-in, web pages) and
 * of the few outside hosts that the code names itself. The URLs and keys are set from the shell's
 * settings (Constants.setAppManagement) and from the app layout JSON (SplashPresenter); the
 * defaults point at the backend stand-in on this machine.
 */
public class RestApiClient {

    public static String portal_base_url = "http://127.0.0.1:8082/portal/";
    /**
     * The initializer copies the value of portal_base_url once, when the class is loaded. Later
     * assignments to either field do not change the other.
     */
    public static String base_url = portal_base_url;
    public static String order_url = "http://127.0.0.1:8082/order/";
    public static String chat_auth_url = "http://127.0.0.1:8082/chat/";
    public static String rest_url = "http://127.0.0.1:8082/rest/";
    /**
     * Retrofit rejects a base URL whose path does not end in a slash, which is why every URL here
     * ends in one.
     */
    public static String dynamicShopUrl = "";

    public static String api_key = "";
    public static String secret_key = "";
    public static String shop_access_token = "";
    public static String shop_api_key = "";
    /**
     * The keys are passed by callers into the header parameters of RestApiInterface. Nothing here
     * attaches them automatically.
     */
    public static String payment_api_key = "";

    /**
     * Builds a service on the given base URL. Callbacks run on the main thread, as the screens
     * that read the answers expect.
     */
    public static RestApiInterface getClient(String url) {
        // The handler's post method becomes the callback executor, so onResponse and onFailure run
        // on the UI thread rather than on the network thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new Retrofit instance is built on every call, so a caller that keeps the returned
        // service avoids the rebuild.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(RestApiInterface.class);
    }
}
