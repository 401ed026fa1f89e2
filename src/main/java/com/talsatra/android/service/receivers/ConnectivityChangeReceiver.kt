/*
 * Contract for components that can switch disconnected mode on or off, given an Android Context.
 */
package com.talsatra.android.service.receivers

import android.content.Context

interface ConnectivityChangeReceiver {
    fun toggleDisconnectedMode(value: Boolean, context: Context)
}
