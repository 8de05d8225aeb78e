/*
 * Shadows GifViewUtils.setResource so that no GIF resource is ever decoded in tests.
 */
package com.ixlero.testsupport;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs on the JVM, where android-gif-drawable's native library can't load: its
 * GifImageView then shows a resource as a plain ImageView does (setResource answers "not a GIF").
 * Applied through robolectric.properties: instrumentedPackages=pl.droidsonroids.gif and
 * shadows=com.ixlero.testsupport.ShadowGifViewUtils.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    /**
     * Replaces the static method for every caller in the instrumented package; view, isSrc and
     * resId are all ignored.
     */
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
