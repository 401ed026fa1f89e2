/*
 * Reads an Android managed-configuration Bundle once at construction and turns each known key into
 * a typed field. A field falls back to a default when its key is absent or holds an unusable
 * value, and after that it is served through simple getters. The init block relies on three
 * sanitizers that accept strings, ints or booleans as fits each key, and they log rather than
 * throw on bad input. logManagedConfigurations only reads the stored fields and reports them to
 * analytics.
 */
package com.talsatra.android

import android.os.Bundle
import com.talsatra.android.service.AnalyticsService
import timber.log.Timber

/**
 * The Android Managed Configurations to provide settings to a client side app.
 *
 * The following configurations should be provided to the Management Console, using the configuration key below:
 * - Passcode required on launch (promptPasscodeOnLaunch)
 * - Passcode required on idle (promptPasscodeOnIdleTimeout)
 * - Suggested Servers (suggestedServers)
 * - Set device as shared device (isDeviceShared)
 */
class DefaultTalsatraConfigurations(appRestrictions: Bundle,
                                  private val analyticsService: AnalyticsService) : TalsatraConfigurations {
    private val passcodeOnLaunchEnforced: Boolean
    private val passcodeOnIdleDuration: Int
    private val deviceShared: Boolean
    private val customCameraIntent: String?
    private val certificateBasedAuthEnabled: Boolean
    private val suggestedServers: List<String>
    private val defaultBrowser: String?

    companion object {
        // Maps each setting to the key under which it is looked up in the restrictions Bundle.
        enum class Configurations(val value: String) {
            PASSCODE_ON_LAUNCH_KEY("promptPasscodeOnLaunch"),
            PASSCODE_ON_IDLE_KEY("promptPasscodeOnIdleTimeout"),
            SUGGESTED_SERVERS_KEY("suggestedServers"),
            SHARED_DEVICE_KEY("isDeviceShared"),
            CUSTOM_CAMERA_APP_KEY("openCustomCameraApp"),
            ENABLE_CLIENT_CERTIFICATES("enableClientCertificates"),
            DEFAULT_BROWSER_KEY("defaultBrowser")

        }
    }

    /**
     * Each field falls back to false, -1, null or an empty list when its key is absent, and the
     * sanitizers return the same defaults when the key is present but unusable.
     */
    init {
        passcodeOnLaunchEnforced = if (appRestrictions.containsKey(Companion.Configurations.PASSCODE_ON_LAUNCH_KEY.value)) {
            getSanitizedBooleanValue(appRestrictions, Configurations.PASSCODE_ON_LAUNCH_KEY.value)
        } else {
            false
        }
        // -1 marks the idle timeout as not set, which isPasscodeOnIdleDurationEnforced checks for.
        passcodeOnIdleDuration = if (appRestrictions.containsKey(Companion.Configurations.PASSCODE_ON_IDLE_KEY.value)) {
            getSanitizedIntValue(appRestrictions, Configurations.PASSCODE_ON_IDLE_KEY.value)
        } else {
            -1
        }
        deviceShared = if (appRestrictions.containsKey(Companion.Configurations.SHARED_DEVICE_KEY.value)) {
            getSanitizedBooleanValue(appRestrictions, Configurations.SHARED_DEVICE_KEY.value)
        } else {
            false
        }
        // The camera intent is read case-sensitively, unlike defaultBrowser, which is lowercased.
        customCameraIntent = if (appRestrictions.containsKey(Companion.Configurations.CUSTOM_CAMERA_APP_KEY.value)) {
            getSanitizedStringValue(appRestrictions, Configurations.CUSTOM_CAMERA_APP_KEY.value, true)
        } else {
            null
        }
        certificateBasedAuthEnabled = if (appRestrictions.containsKey(Companion.Configurations.ENABLE_CLIENT_CERTIFICATES.value)) {
            getSanitizedBooleanValue(appRestrictions, Configurations.ENABLE_CLIENT_CERTIFICATES.value)
        } else {
            false
        }
        suggestedServers = if (appRestrictions.containsKey(Companion.Configurations.SUGGESTED_SERVERS_KEY.value)) {
            getSuggestedServersList(appRestrictions)
        } else {
            emptyList()
        }

        defaultBrowser = if (appRestrictions.containsKey(Companion.Configurations.DEFAULT_BROWSER_KEY.value)) {
            getSanitizedStringValue(appRestrictions, Configurations.DEFAULT_BROWSER_KEY.value)
        } else {
            null
        }
    }

    override fun logManagedConfigurations() {
        if (passcodeOnLaunchEnforced) {
            analyticsService.logPasscodeOnLaunchEnforced()
        }
        // A duration of 0 still counts as enforced and is logged; only negative values are
        // skipped.
        if (isPasscodeOnIdleDurationEnforced()) {
            analyticsService.logPasscodeOnIdleSet(passcodeOnIdleDuration)
        }
        if (suggestedServers.isNotEmpty()) {
            analyticsService.logSuggestedServersProvided(suggestedServers.size)
        }

        // These three values are reported on every call, even when they hold their defaults, and
        // defaultBrowser may be null.
        analyticsService.setSharedDeviceConfiguration(deviceShared.toString())

        analyticsService.setCertificateBasedAuthenticationEnabled(certificateBasedAuthEnabled.toString())

        analyticsService.setDefaultBrowser(defaultBrowser)
    }

    /**
     * Converts a loosely typed restriction to Boolean. A String is true only for "true" in any
     * case, and an Int is true only when it equals 1, so "yes" and 2 both give false.
     */
    private fun getSanitizedBooleanValue(appRestrictions: Bundle, key: String): Boolean {
        val value = appRestrictions[key]

        return when {
            value == null -> {
                Timber.e("$key is expected to be a boolean value, but got null")
                false
            }
            value is String -> value.toBoolean()
            value is Int -> value == 1
            value is Boolean -> value
            else -> {
                // should not happen
                Timber.e("$key is expected to be a boolean value, but got: ${value::class}")
                false
            }
        }
    }

    /**
     * Returns the trimmed string, lowercased unless isCaseSensitive is set, so "  Chrome " becomes
     * "chrome". Blank strings, non-strings and null all yield null.
     */
    private fun getSanitizedStringValue(appRestrictions: Bundle, key: String, isCaseSensitive: Boolean = false): String? {
        val value = appRestrictions[key]

        return when {
            value == null -> {
                Timber.e("$key is expected to be a string value, but got null")
                null
            }
            value is String -> {
                if (!value.isNullOrBlank()) {
                    if (isCaseSensitive) value.trim() else value.trim().lowercase()
                } else {
                    null
                }
            }
            else -> {
                // should not happen
                Timber.e("$key is expected to be a string value, but got: ${value::class}")
                null
            }
        }
    }

    /**
     * Accepts an Int as it is, or a String that holds an integer. "15" gives 15, while "15m", null
     * or another type gives -1, which later reads as not enforced.
     */
    private fun getSanitizedIntValue(appRestrictions: Bundle, key: String): Int {
        val value = appRestrictions[key]

        return when {
            value == null -> {
                Timber.e("$key is expected to be an Int value, but got null")
                -1
            }
            value is String -> {
                try {
                    value.toInt()
                } catch (e: NumberFormatException) {
                    Timber.e("$key is expected to be an Int value, but got an invalid String: $value")
                    -1
                }
            }
            value is Int -> value
            else -> {
                // should not happen
                Timber.e("$key is expected to be an Int value, but got: ${value::class}")
                -1
            }
        }
    }

    private fun getSuggestedServersList(appRestrictions: Bundle): List<String> {
        // A value stored under this key that is not a String also makes getString return null, so
        // it ends up in this branch too.
        return if (appRestrictions.getString(Configurations.SUGGESTED_SERVERS_KEY.value) == null) {
            Timber.e("${Configurations.SUGGESTED_SERVERS_KEY.value} is expected to be a String value, but got null")
            emptyList()
        } else {
            // Splits on commas, drops blank entries and trims the rest, so "a.com, ,b.com "
            // becomes [a.com, b.com].
            appRestrictions.getString(Configurations.SUGGESTED_SERVERS_KEY.value, "")
                    .split(",")
                    .filter { server -> !server.isNullOrBlank() }
                    .map { server -> server.trim() }
                    .toList()
        }
    }

    override fun isPasscodeOnLaunchEnforced() = passcodeOnLaunchEnforced

    /**
     * The duration is stored in minutes and returned in milliseconds: 5 becomes 300000, and the
     * unset value -1 becomes -60000.
     */
    override fun getPasscodeOnIdleDuration() = passcodeOnIdleDuration * 60000

    override fun isPasscodeOnIdleDurationEnforced() = passcodeOnIdleDuration >= 0

    override fun getSuggestedServers() = suggestedServers

    override fun isDeviceShared() = deviceShared

    override fun getCustomCameraIntent() = customCameraIntent

    override fun getBrowserName() = defaultBrowser

    override fun isCertificateBasedAuthEnabled() = certificateBasedAuthEnabled
}
