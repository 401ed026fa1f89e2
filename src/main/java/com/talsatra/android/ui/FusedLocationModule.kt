/*
 * Tracks device location through the Google Play services fused provider and reports to a
 * LocationModule.LocationListener. subscribe checks, in order, for an existing request, the
 * location system feature, and fine or coarse permission, and each failure reports
 * onLocationDisabled with a reason. On success it sets requestedUpdates, reports that tracking has
 * started, delivers the last known location if there is one and starts high-accuracy updates. The
 * callback forwards each result and, when availability drops, inspects the enabled system
 * providers to decide whether to report location as off. unsubscribe clears the flag and removes
 * the callback, so the next subscribe runs every check again.
 */
package com.talsatra.android.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.talsatra.android.ui.LocationModule.LocationListener.ErrorReason
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * LocationModule using the Fused Location Provider.
 */
class FusedLocationModule(
    lifecycle: Lifecycle,
    private val context: Context,
    private val listener: LocationModule.LocationListener,
) : LocationModule(lifecycle) {
    private val providerClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    /**
     * Guards against registering the callback twice, and it is set only after all checks in
     * subscribe pass.
     */
    private var requestedUpdates = false

    /**
     * The interval is TimeUnit.SECONDS.toMillis(5), which is 5000 ms between updates.
     */
    private val locationRequest: LocationRequest =
        LocationRequest
            .Builder(Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(5))
            .build()

    private val locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                Timber.d("onLocationResult: %s", result)
                listener.onLocationChanged(result.lastLocation!!)
            }

            /** Called when there is a change in the availability of location data.
             */
            override fun onLocationAvailability(availability: LocationAvailability) {
                Timber.d("location availability: $availability")
                // Unavailable data is split into a missing LocationManager (NOT_SUPPORTED) and no
                // enabled network or GPS provider (LOCATION_OFF); if either provider is enabled,
                // nothing is reported.
                if (!availability.isLocationAvailable) {
                    val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)
                    if (locationManager == null) {
                        listener.onLocationDisabled(ErrorReason.NOT_SUPPORTED)
                        Timber.w("Location manager missing")
                        return
                    }

                    // getProviders(true) lists only enabled providers; for example, ["passive"]
                    // falls through to LOCATION_OFF, while ["passive", "gps"] returns silently.
                    val providers = locationManager.getProviders(true)
                    for (provider in providers) {
                        // An enabled network or GPS provider means location is not switched off
                        if (provider == LocationManager.NETWORK_PROVIDER || provider == LocationManager.GPS_PROVIDER) {
                            return
                        }
                    }
                    listener.onLocationDisabled(ErrorReason.LOCATION_OFF)
                    Timber.d("No providers available")
                } else {
                    // This can repeat the started notice that subscribe already sent.
                    listener.onLocationTrackingStarted()
                }
            }
        }

    /**
     * The lint warning is suppressed because the permissions are checked at runtime below before
     * any request is made.
     */
    @SuppressLint("MissingPermission")
    override fun subscribe() {
        if (requestedUpdates) {
            // We are already requesting updates so just go ahead and call success
            listener.onLocationTrackingStarted()
            return
        }

        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
            listener.onLocationDisabled(ErrorReason.NOT_SUPPORTED)
            Timber.d("Does not support location")
            return
        }

        // Either permission is enough, and the request is refused only when both fine and coarse
        // are missing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            listener.onLocationDisabled(ErrorReason.PERMISSION_NOT_GRANTED)
            Timber.d("Permission failed")
            return
        }

        requestedUpdates = true
        // Started is reported before the asynchronous calls below have produced any location.
        listener.onLocationTrackingStarted()
        // The cached location can be null when there is no fix yet, and in that case nothing is
        // delivered.
        providerClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                listener.onLocationChanged(location)
            }
        }
        // With a null looper, callbacks are delivered on the calling thread's looper.
        providerClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    /**
     * Override to track if we're currently receiving updates
     */
    override fun unsubscribe() {
        // The flag is cleared first so that a later subscribe issues a fresh request.
        requestedUpdates = false
        providerClient.removeLocationUpdates(locationCallback)
    }
}
