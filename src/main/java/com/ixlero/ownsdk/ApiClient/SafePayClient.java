/*
 * Builds Retrofit services for the card gateway on a caller-given base URL, with Gson decoding and
 * callbacks posted to the main thread. Which of the two URL fields a call needs depends on the
 * method, so a caller must pair each method with the right URL.
 */
package com.ixlero.ownsdk.ApiClient;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the SafePay card gateway: customers, saved cards, charges (dev_url) and the
 * embedded card vault (embedded_card_vault_url). Both URLs come from the app layout JSON; the
 * defaults point at the SafePay stand-in on this machine.
 */
public class SafePayClient {

    public static String dev_url = "http://127.0.0.1:8084/";
    /**
     * Must keep its trailing slash, or building the client throws.
     */
    public static String embedded_card_vault_url = "http://127.0.0.1:8084/vault/";

    /**
     * A fresh Retrofit instance and handler are made on every call.
     */
    public static SafePayInterface getClient(String url) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(SafePayInterface.class);
    }
}
