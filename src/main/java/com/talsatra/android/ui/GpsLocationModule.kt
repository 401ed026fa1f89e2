/*
 * Connects Android's LocationManager to a LocationModule.LocationListener. subscribe checks for a
 * location manager, the location system feature and fine-location permission, and gives the
 * listener an error reason when any of these is missing. Otherwise it registers one internal
 * platform listener with the network and GPS providers, which forwards fixes and provider events.
 * The requestedUpdates flag makes repeated subscribe calls only announce tracking again, until
 * unsubscribe removes the updates and clears the flag.
 */
package com.talsatra.android.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import timber.log.Timber

class GpsLocationModule(
    lifecycle: Lifecycle,
    private val context: Context,
    private val listener: LocationModule.LocationListener
) : LocationModule(lifecycle) {

    /**
     * True from a successful subscribe until unsubscribe, so the platform listener is not
     * registered a second time.
     */
    private var requestedUpdates = false

    /**
     * One instance serves both providers, so a single removeUpdates call with it cancels network
     * and GPS updates together.
     */
    private val locationListener = object : android.location.LocationListener {
        override fun onLocationChanged(location: Location) {
            Timber.d("onLocationChanged: %s", location)
            listener.onLocationChanged(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            Timber.d("onStatusChanged($provider, $status, extras)")
        }

        override fun onProviderEnabled(provider: String) {
            Timber.d("onProviderEnabled($provider)")
            // Sent each time any provider is enabled, so the listener may get it more than once.
            listener.onLocationTrackingStarted()
        }

        override fun onProviderDisabled(provider: String) {
            Timber.d("onProviderDisabled($provider)")
            val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)
            // Only enabled providers are listed, and a missing manager gives an empty list, which
            // leads to LOCATION_OFF.
            val providers = locationManager?.getProviders(true) ?: emptyList<String>()
            // Location is still available while a network or GPS provider remains enabled
            providers.forEach {
                if (it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER) {
                    // A non-local return from the inline forEach, so it leaves onProviderDisabled
                    // without reporting an error.
                    return
                }
            }
            listener.onLocationDisabled(LocationModule.LocationListener.ErrorReason.LOCATION_OFF)
            Timber.d("No providers available")
        }
    }

    override fun subscribe() {
        // Already registered, so only announce tracking again.
        if (requestedUpdates) {
            listener.onLocationTrackingStarted()
            return
        }
        val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java) ?: run {
            Timber.w("No location manager")
            listener.onLocationDisabled(LocationModule.LocationListener.ErrorReason.NOT_SUPPORTED)
            return
        }
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
            listener.onLocationDisabled(LocationModule.LocationListener.ErrorReason.NOT_SUPPORTED)
            Timber.d("Does not support location")
            return
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationDisabled(LocationModule.LocationListener.ErrorReason.PERMISSION_NOT_GRANTED)
            Timber.d("Permission failed")
            return
        }
        // The flag and the start notice come before any provider is looked up, whether or not
        // either provider exists.
        requestedUpdates = true
        listener.onLocationTrackingStarted()
        // false lists disabled providers too, so updates are registered even while a provider is
        // off, and onProviderEnabled reports it later.
        val providers = locationManager.getProviders(false)
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // Zero minimum time and distance mean every fix from the provider is delivered.
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0L,
                    0f,
                    locationListener
            )
        }
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L,
                    0f,
                    locationListener
            )
        }
    }

    override fun unsubscribe() {
        val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)
        // Clearing the flag lets the next subscribe go through the checks and register again.
        locationManager?.removeUpdates(locationListener)
        requestedUpdates = false
    }
}
