/*
 * Answers feature-flag queries from Firebase Remote Config, each method reading one fixed
 * parameter key on every call. Results follow the currently activated config, so they can change
 * after a fetch, and an unset key yields the library default of false or 0.
 */
package com.talsatra.android

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Inject

class RemoteClientFeaturesImpl @Inject constructor(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : ClientFeatures {

    override fun isUnusedSampleFeatureEnabled() =
        firebaseRemoteConfig.getBoolean("unused_sample_feature_enabled")

    override fun isLinkSharingEnabled() =
        firebaseRemoteConfig.getBoolean("enable_link_sharing")

    override fun enableNonSailForms() =
        firebaseRemoteConfig.getBoolean("enable_non_sail_forms")

    /**
     * Read as a long count of minutes.
     */
    override fun getHttpRequestTimeoutMinutes() =
        firebaseRemoteConfig.getLong("server_request_timeout_minutes")

    override fun enableOfflineBatchedRequestsOptimization() =
        firebaseRemoteConfig.getBoolean("enable_offline_batched_requests_optimization")

    override fun enableManualDataSync() =
        firebaseRemoteConfig.getBoolean("enable_manual_data_sync")

    override fun enableRecoverableOfflineActions() =
        firebaseRemoteConfig.getBoolean("enable_recoverable_offline_actions")
}
