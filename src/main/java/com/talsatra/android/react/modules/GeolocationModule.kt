/*
 * Bridges device location to JavaScript. Tracking and one-shot requests go to the geolocation
 * handler of the current activity when it is a ReactSailActivity, and results come back through
 * the LocationConsumer methods. A request stores the JavaScript callback in a shared field, and
 * both result methods answer through it. Each reply is a map holding isAvailable plus either a
 * location map or an errorStatus name. Permission changes are pushed separately as a device event.
 */
package com.talsatra.android.react.modules

import android.location.Location
import com.talsatra.android.ui.LocationConsumer
import com.talsatra.android.ui.LocationModule
import com.talsatra.android.ui.ReactSailActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

open class GeolocationModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context), LocationConsumer {

    companion object {
        private const val NAME = "GeolocationModule"
        private const val PERMISSION_LISTENER_EVENT_NAME = "locationpermissionlistener"
        private const val PERMISSION_GRANTED_FIELD = "locationPermissionGranted"

        @JvmStatic
        fun locationPermissionChanged(permissionGranted: Boolean, context: ReactContext) {
            val params: WritableMap = Arguments.createMap()
            params.putBoolean(PERMISSION_GRANTED_FIELD, permissionGranted)
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(PERMISSION_LISTENER_EVENT_NAME, params)
        }
    }

    /**
     * Set by getLocation or setCallback and never cleared here, so results are dropped only while
     * no callback has ever been stored.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun getName(): String {
        return NAME
    }

    fun getActivity(): ReactSailActivity? {
        // Returns null for any other activity type, which turns the tracking calls into no-ops.
        return currentActivity as? ReactSailActivity
    }

    @ReactMethod
    fun startTrackingLocation() {
        getActivity()?.geolocationHandler?.startTrackingLocation()
    }

    @ReactMethod
    fun stopTrackingLocation() {
        getActivity()?.geolocationHandler?.stopTrackingLocation()
    }

    @ReactMethod
    fun getLocation(callback: Callback) {
        // The callback is stored whenever some activity is present, but the request itself also
        // needs that activity to be a ReactSailActivity.
        currentActivity?.apply {
            this@GeolocationModule.callback = callback
            getActivity()?.geolocationHandler?.getLocation(this@GeolocationModule)
        }
    }

    override fun onLocationSuccess(location: Location?) {
        if (callback == null) {
            return
        }

        val result: WritableMap = Arguments.createMap()

        if (location == null) {
            result.putBoolean("isAvailable", false)
            result.putString("errorStatus", LocationErrorStatus.NOT_AVAILABLE.toString())
            callback!!.invoke(result)
            return
        }

        // Each number is sent in string form, so a latitude of 51.5 becomes "51.5".
        val readableLocation: WritableMap = Arguments.createMap()
        readableLocation.putString("altitude", location.altitude.toString())
        readableLocation.putString("longitude", location.longitude.toString())
        readableLocation.putString("latitude", location.latitude.toString())
        readableLocation.putString("horizontalAccuracy", location.accuracy.toString())
        readableLocation.putString("verticalAccuracy", location.verticalAccuracyMeters.toString())

        result.putBoolean("isAvailable", true)
        result.putMap("location", readableLocation)

        callback!!.invoke(result)
    }

    override fun onError(errorStatus: LocationModule.LocationListener.ErrorReason) {
        if (callback == null) {
            return
        }

        val error: WritableMap = Arguments.createMap()
        error.putBoolean("isAvailable", false)

        // Refused permission and location turned off both report NOT_AUTHORIZED, UNAVAILABLE
        // reports NOT_AVAILABLE, and any other reason reports NOT_SUPPORTED.
        when (errorStatus) {
            LocationModule.LocationListener.ErrorReason.PERMISSION_NOT_GRANTED,
            LocationModule.LocationListener.ErrorReason.LOCATION_OFF -> error.putString("errorStatus", LocationErrorStatus.NOT_AUTHORIZED.toString())
            LocationModule.LocationListener.ErrorReason.UNAVAILABLE -> error.putString("errorStatus", LocationErrorStatus.NOT_AVAILABLE.toString())
            else -> error.putString("errorStatus", LocationErrorStatus.NOT_SUPPORTED.toString())
        }
        callback!!.invoke(error)
    }

    enum class LocationErrorStatus {
        NOT_AUTHORIZED, NOT_AVAILABLE, NOT_SUPPORTED, DISABLED_BY_ADMINISTRATOR
    }

    interface GeolocationHandler {
        fun getLocation(geolocationModule: LocationConsumer)
        fun startTrackingLocation()
        fun stopTrackingLocation()
    }
}
