/*
 * Ties location updates to a lifecycle: startListening and stopListening flip an enabled flag and
 * attach or detach this observer, and while enabled, onResume calls subscribe and onPause calls
 * unsubscribe. Subclasses supply the actual subscribe and unsubscribe work and report back through
 * LocationListener.
 */
package com.talsatra.android.ui

import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

abstract class LocationModule(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private var isEnabled = false
    /**
     * The flag is set at once, but the observer is attached later on the main thread. Once
     * attached, the lifecycle replays the events up to its current state, so an already resumed
     * owner gets onResume and subscribe right away.
     */
    fun startListening() {
        isEnabled = true
        Handler(Looper.getMainLooper()).post {
            lifecycle.addObserver(this@LocationModule)
        }
    }

    fun stopListening() {
        isEnabled = false
        Handler(Looper.getMainLooper()).post {
            lifecycle.removeObserver(this@LocationModule)
        }
        // Runs at once on the calling thread, not in the posted block. The flag is already false,
        // so a later onPause does not call unsubscribe a second time.
        unsubscribe()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isEnabled) {
            subscribe()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (isEnabled) {
            unsubscribe()
        }
    }

    protected abstract fun subscribe()
    protected abstract fun unsubscribe()

    interface LocationListener {
        fun onLocationChanged(location: Location)
        fun onLocationTrackingStarted()
        fun onLocationDisabled(errorReason: ErrorReason)

        enum class ErrorReason(val reasonName: String) {
            // PERMISSION_NOT_GRANTED and LOCATION_OFF share the reasonName "NOT_AUTHORIZED", so
            // that string alone does not tell them apart.
            PERMISSION_NOT_GRANTED("NOT_AUTHORIZED"),
            LOCATION_OFF("NOT_AUTHORIZED"),
            UNAVAILABLE("NOT_AVAILABLE"),
            NOT_SUPPORTED("NOT_SUPPORTED")
        }
    }
}
