package com.talsatra.android.ui.compose.offlinedatasync

import com.talsatra.android.service.http.InAppBrowserAuthResponseException

/*
 * These states are persisted, make sure that all the names match the cases of this class.
 */
sealed class DataSyncState(val name: String) {
    data object Success : DataSyncState("SUCCESS")
    data object Never : DataSyncState("NEVER")
    data object InProgress : DataSyncState("IN_PROGRESS")
    data object Cancelled : DataSyncState("CANCELLED")

    // Tracks if the user has acknowledged this error.
    data class ConnectionLostError(var acknowledged: Boolean = false) : DataSyncState("CONNECTION_LOST_ERROR")
    data class Failed(val authException: InAppBrowserAuthResponseException? = null, val allowRetry: Boolean = true) :
        DataSyncState("FAILED")
    companion object {
        /**
         * Only the name is persisted, so a restored ConnectionLostError is unacknowledged and a
         * restored Failed has no exception and allows retry. A null or unknown name throws
         * IllegalStateException.
         */
        @JvmStatic
        fun valueOf(state: String?): DataSyncState = when (state) {
            "SUCCESS" -> Success
            "NEVER" -> Never
            "IN_PROGRESS" -> InProgress
            "CANCELLED" -> Cancelled
            "CONNECTION_LOST_ERROR" -> ConnectionLostError()
            "FAILED" -> Failed()
            else -> error("Unexpected value from preferences.")
        }
    }
}
