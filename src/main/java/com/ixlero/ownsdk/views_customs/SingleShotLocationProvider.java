/*
 * Checks the permission, picks a provider and registers a one-time listener with the system
 * LocationManager. The fix is wrapped in GPSCoordinates before it reaches the caller. Everything
 * happens in the static method, so no state is kept between calls, and each call makes its own
 * request.
 */
package com.ixlero.ownsdk.views_customs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Asks the device once for its position: from the network provider when it is on (quicker),
 * otherwise from GPS. The callback runs on the main thread with the first fix. Without a location
 * permission, or with both providers off, nothing is asked and the callback never runs.
 */
public class SingleShotLocationProvider {

    public interface LocationCallback {
        void onNewLocationAvailable(GPSCoordinates location);
    }

    /**
     * Plain mutable pair, filled from Location's latitude and longitude.
     */
    public static class GPSCoordinates {
        public double latitude;
        public double longitude;

        public GPSCoordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * The lint check is suppressed because the permission test is done by hand just below.
     */
    @SuppressLint("MissingPermission")
    public static void requestSingleUpdate(Context context, LocationCallback callback) {
        // Either permission, fine or coarse, is enough to go on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider;
        // Network is tried first; when it is off and GPS is on, GPS is used.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }
        // requestSingleUpdate delivers at most one fix and then drops the listener. The main
        // looper makes the callback run on the UI thread, whichever thread called this method.
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // callback is used with no null check, so callers must pass one.
                callback.onNewLocationAvailable(new GPSCoordinates(location.getLatitude(), location.getLongitude()));
            }
        }, Looper.getMainLooper());
    }
}
