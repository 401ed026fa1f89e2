/*
 * Configures Firebase Remote Config with default settings and the bundled defaults XML, then both
 * listens for realtime updates and runs an initial fetch-and-activate. setupAndRegisterListener is
 * the entry point and calls the two private helpers in that order. Failures are logged with Timber
 * and, where an exception object exists, also sent to analytics. The class is a singleton holding
 * the FirebaseRemoteConfig it was given.
 */
package com.talsatra.android

import com.talsatra.android.model.RemoteConfigRegistrationException
import com.talsatra.android.service.AnalyticsService
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TalsatraRemoteConfigImpl @Inject constructor(private val firebaseRemoteConfig: FirebaseRemoteConfig,
                                                 private val analyticsService: AnalyticsService) {

    fun setupAndRegisterListener() {
        val configSettings = FirebaseRemoteConfigSettings
                .Builder()
                .build()
        // Both calls are asynchronous and are not awaited, so the listener registration and the
        // fetch below start without waiting for them.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        registerRealTimeConfigUpdateListener()
        fetchAndActivateConfigs()
    }

    private fun fetchAndActivateConfigs() {
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d("Firebase config params updated: %s", task.result)
                    } else {
                        // The failed task's exception is sent to analytics only when it is
                        // present.
                        task.exception?.let { analyticsService.logErrorToFirebase(it) }
                        Timber.e("Firebase config params update failed: %s", task.exception)
                    }
                }
    }

    /**
     * Registers a realtime listener so that updated configs get activated as they arrive.
     * Any failure while registering the listener is only logged.
     */
    private fun registerRealTimeConfigUpdateListener() {
        try {
            firebaseRemoteConfig.addOnConfigUpdateListener(object: ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    Timber.d("Firebase config params updated: %s", configUpdate.updatedKeys)
                    // Values delivered through a realtime update are fetched but not applied until
                    // activate is called here.
                    firebaseRemoteConfig.activate().addOnCompleteListener {
                        Timber.d("Updated firebase config params activated.")
                    }
                }

                override fun onError(exception: FirebaseRemoteConfigException) {
                    Timber.e("Firebase config params update failed: %s", exception.localizedMessage)
                    // The exception is wrapped in RemoteConfigRegistrationException before it is
                    // sent to analytics.
                    analyticsService.logErrorToFirebase(RemoteConfigRegistrationException(exception))
                }
            })
        } catch (exception: Exception) {
            // An exception thrown while adding the listener is logged without its details, and
            // setupAndRegisterListener still goes on to the initial fetch.
            Timber.e("Exception in the realtime listener.")
        }
    }
}
