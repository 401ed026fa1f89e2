package com.talsatra.android.ui.compose.offlinedatasync

import android.content.Context

/**
 * Navigates back from the offline data sync screen via the hosting activity's back dispatcher.
 */
class OfflineDataSyncBackAction(private val context: Context) : () -> Unit {
    /**
     * The context must be an OfflineDataSyncActivity; any other context throws ClassCastException.
     */
    override fun invoke() {
        (context as OfflineDataSyncActivity).onBackPressedDispatcher.onBackPressed()
    }
}
