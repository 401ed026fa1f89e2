package com.talsatra.android.ui

import android.location.Location

/**
 * Receives the answer to a one-off location request: the last fix (null when there is none yet),
 * or why no location can be had.
 */
interface LocationConsumer {
    fun onLocationSuccess(location: Location?)
    fun onError(errorStatus: LocationModule.LocationListener.ErrorReason)
}
