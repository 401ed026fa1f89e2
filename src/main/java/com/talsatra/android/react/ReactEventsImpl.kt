/*
 * Sends a network-availability event to JavaScript: the offline flag is turned into a boolean in a
 * bridge map, and that map is emitted under a fixed event name through the device event emitter of
 * the given React context.
 */
package com.talsatra.android.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import javax.inject.Inject

/**
 * Emits native events to the React Native application through the device event emitter.
 */
class ReactEventsImpl @Inject constructor(): ReactEvents {
    companion object {
        private const val NETWORK_CONNECTION_LISTENER_EVENT = "networkconnectionlistener"
        private const val NETWORK_CONNECTION_CHANGED_KEY = "networkConnectionAvailable"
    }

    override fun emitOfflineStateEvent(context: ReactContext, isOffline: Boolean) {
        val param = Arguments.createMap()
        // The flag is inverted, so listeners receive true when a connection is available.
        param.putBoolean(NETWORK_CONNECTION_CHANGED_KEY, !isOffline)
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(NETWORK_CONNECTION_LISTENER_EVENT, param)
    }
}
