/*
 * Lets a caller choose, for each URL, the OkHttp cache control to put on a request.
 */
package com.milezo.sdk.places;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;

/**
 * Decides the cache control of a request by its URL; null means the default.
 */
public interface CachePolicy {

    CacheControl apply(HttpUrl url);
}
