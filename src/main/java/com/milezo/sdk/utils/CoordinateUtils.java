/*
 * Puts a coordinate pair in latitude-first order, judging only by the ±90 latitude range.
 */
package com.milezo.sdk.utils;

public class CoordinateUtils {

    /**
     * Returns {latitude, longitude}. A pair given the wrong way round (a first value that can't
     * be a latitude while the second can) is swapped.
     */
    public static double[] identifyLatLong(double latitude, double longitude) {
        // Example: (67.0, 24.8) stays as it is because 67 is a valid latitude, while (120.0, 30.0)
        // becomes {30.0, 120.0}.
        if (!isLatitude(latitude) && isLatitude(longitude)) {
            return new double[]{longitude, latitude};
        }
        return new double[]{latitude, longitude};
    }

    private static boolean isLatitude(double value) {
        return value >= -90 && value <= 90;
    }
}
