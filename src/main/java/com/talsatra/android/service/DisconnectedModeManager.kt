/*
 * Switches disconnected mode by storing the flag in preferences and then passing the same value to
 * both injected connectivity receivers. The receivers are kept in an insertion-ordered set, so
 * they are notified in constructor order, and one instance passed twice is notified once.
 */
package com.talsatra.android.service

import android.content.Context
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.service.receivers.TalsatraAppNetworkChangeReceiver
import com.talsatra.android.service.receivers.ConnectivityChangeReceiver
import com.talsatra.android.service.receivers.NetworkChangeReceiver
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class DisconnectedModeManager @Inject constructor(
    networkChangeReceiver: NetworkChangeReceiver,
    talsatraNetworkChangeReceiver: TalsatraAppNetworkChangeReceiver,
    private val preferences: TalsatraPreferences
){
    private val connectivityChangeReceivers = mutableSetOf<ConnectivityChangeReceiver>(
        networkChangeReceiver, talsatraNetworkChangeReceiver)

    fun toggleDisconnectedMode(value: Boolean, context: Context){
        // The preference is written before any receiver is notified.
        preferences.disconnectedModeEnabled = value
        connectivityChangeReceivers.forEach {
            it.toggleDisconnectedMode(value, context)
        }
    }
}
