/*
 * Wraps the system LocationManager to check whether GPS or network location is on, to start
 * updates from each of those two providers that is enabled, and to stop them. Each method fetches
 * the manager from the given context, so the listener passed to requestLocationUpdates must also
 * be passed to removeUpdates to end the updates.
 */
package com.talsatra.android.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Location updates from the platform LocationManager, from GPS and the network provider.
 */
public class TalsatraLocationUpdatesProvider implements LocationUpdatesProvider {
    /**
     * The minimum time (5 s) and minimum movement (5 m) between updates, passed with every
     * request.
     */
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 5f;

    @Inject
    public TalsatraLocationUpdatesProvider() {
    }

    @Override
    public boolean hasLocationServices(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public void requestLocationUpdates(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without fine-location permission the request would throw a SecurityException, so it is
        // skipped and only a warning is logged.
        if (manager == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            Timber.w("No location permission; no location updates requested");
            return;
        }
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                // Callbacks run on the main looper; with both providers enabled, the same listener
                // gets fixes from both.
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
            }
        }
    }

    @Override
    public void removeUpdates(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }
}
