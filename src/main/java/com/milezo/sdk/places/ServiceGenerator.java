/*
 * Creates a Retrofit proxy for any service interface. Its base is the root of the search URL that
 * URLManager holds at the moment of the call. Each call gets a new OkHttp client and a Gson
 * converter, and asynchronous callbacks are posted to the main looper through a Handler.
 */
package com.milezo.sdk.places;

import android.content.Context;
import android.os.Handler;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the search SDK. Every call names its full URL (@Url), so the
 * base URL is only the root of the current search server. Answers reach the callbacks on the main
 * thread, as they do on a device.
 */
class ServiceGenerator {

    static <S> S createService(Class<S> serviceClass, Context context) {
        Handler mainHandler = new Handler(context.getMainLooper());
        // resolve("/") drops any path from the search URL and keeps only scheme, host and port,
        // which also gives Retrofit the trailing slash its base URL needs; HttpUrl.get throws on a
        // malformed URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(URLManager.getInstance().getUrlSearch()).resolve("/"))
                .client(new OkHttpClient())
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
