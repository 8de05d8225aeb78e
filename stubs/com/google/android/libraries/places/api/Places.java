// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK), which no
// registry here serves: a plain stand-in that records the initialisation; there is no places
// service behind it.
package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

public final class Places {
    private static boolean initialized;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Context context, String apiKey, Locale locale) {
        initialized = true;
    }
}
