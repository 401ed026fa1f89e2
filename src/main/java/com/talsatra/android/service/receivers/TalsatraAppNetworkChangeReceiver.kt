/*
 * Turns connectivity broadcasts into an offline flag stored through deviceStatusRepository. While
 * disconnected mode is on, the state is always offline. Otherwise it is offline when there is no
 * active network or that network is not connected. toggleDisconnectedMode stores the new mode and
 * calls onReceive right away with a null intent, so the flag is refreshed without waiting for a
 * broadcast.
 */
package com.talsatra.android.service.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.database.DeviceStatusRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class TalsatraAppNetworkChangeReceiver @Inject constructor(private val deviceStatusRepository: DeviceStatusRepository, preferences: TalsatraPreferences) : BroadcastReceiver(), ConnectivityChangeReceiver {

    /**
     * Read from preferences only at construction; later changes arrive through
     * toggleDisconnectedMode.
     */
    private var disconnectedMode = preferences.disconnectedModeEnabled

    override fun onReceive(context: Context?, intent: Intent?) {
        if (disconnectedMode) {
            deviceStatusRepository.updateOfflineState(true)
        } else {
            val activeNetwork = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            deviceStatusRepository.updateOfflineState(activeNetwork == null || !activeNetwork.isConnected)
        }
    }

    override fun toggleDisconnectedMode(value: Boolean, context: Context) {
        disconnectedMode = value
        onReceive(context, null)
    }

    companion object {
        /**
         * JvmField exposes the filter as a static field to Java callers; it matches the
         * connectivity-change broadcast action.
         */
        @JvmField
        val INTENT: IntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

}
