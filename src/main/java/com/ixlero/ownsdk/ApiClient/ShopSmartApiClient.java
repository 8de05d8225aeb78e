/*
 * Builds Retrofit services for the loyalty API on a caller-given base URL. Responses are decoded
 * as JSON with Gson and callbacks are posted to the main thread, so UI code can use the answers
 * directly.
 */
package com.ixlero.ownsdk.ApiClient;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the ShopSmart loyalty program (store options, customers, OTP, points,
 * redeem). The code never sets store_url, so it points at the loyalty stand-in on this machine
 * unless the shell sets it.
 */
public class ShopSmartApiClient {

    /**
     * The calls' paths start without a slash, so they are appended after this URL's trailing
     * slash.
     */
    public static String store_url = "http://127.0.0.1:8083/";

    /**
     * Each call builds a new Retrofit instance, so callers may keep the returned service.
     */
    public static ShopSmartApiInterface getClient(String url) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(ShopSmartApiInterface.class);
    }
}
