package com.talsatra.android

/**
 * An interface providing flag values for client feature flags
 */
interface ClientFeatures {
    /**
     * Provides the value of the flag for the duration (in minutes) to wait before timing
     * out HTTP requests
     */
    fun getHttpRequestTimeoutMinutes(): Long

    /**
     * Provides the value of the flag to enable manual data sync through the app
     */
    fun enableManualDataSync(): Boolean

    /**
     * Provides the value of the flag to enable non-sail forms through the app
     */
    fun enableNonSailForms(): Boolean

    /**
     * Provides the value of the flag for the sample feature
     */
    fun isUnusedSampleFeatureEnabled(): Boolean

    /**
     * Provides the value of the flag for enabling link sharing feature
     */
    fun isLinkSharingEnabled(): Boolean

    /**
     * Provides the value of the flag for enabling batched requests optimization for offline data
     * sync
     */
    fun enableOfflineBatchedRequestsOptimization(): Boolean

    /**
     * Provides the value of the flag for enabling retries for sync batches in case of
     * recoverable failures
     */
    fun enableRecoverableOfflineActions(): Boolean

    /**
     * Parameter names under which each flag above is looked up. Renaming one changes which
     * parameter is read, and the old value is then ignored.
     */
    companion object {
        /**
         * The value is a number of minutes, matching getHttpRequestTimeoutMinutes().
         */
        const val SERVER_REQUEST_TIMEOUT_MINUTES = "server_request_timeout_minutes"
        const val LINK_SHARING_ENABLED = "enable_link_sharing"
        const val ENABLE_MANUAL_DATA_SYNC = "enable_manual_data_sync"
        const val UNUSED_SAMPLE_FEATURE_ENABLED = "unused_sample_feature_enabled"
        const val ENABLE_NON_SAIL_FORMS = "enable_non_sail_forms"
        /**
         * The batched-requests and recoverable-actions flags both concern offline data sync, but
         * they are separate keys and can be toggled independently.
         */
        const val ENABLE_OFFLINE_BATCHED_REQUESTS_OPTIMIZATION = "enable_offline_batched_requests_optimization"
        const val ENABLE_RECOVERABLE_OFFLINE_ACTIONS = "enable_recoverable_offline_actions"
    }
}
