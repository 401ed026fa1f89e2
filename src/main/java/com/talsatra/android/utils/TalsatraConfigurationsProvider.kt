package com.talsatra.android.utils

import android.content.RestrictionsManager
import android.os.Bundle
import com.talsatra.android.DefaultTalsatraConfigurations
import com.talsatra.android.TalsatraConfigurations
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.mam.TalsatraMAMService
import com.talsatra.android.service.AnalyticsService

/**
 * Reads the managed configuration the administrator set: from the app management service for an
 * enrolled management variant, otherwise from Android's application restrictions (none set reads as
 * an empty set). The settings are logged once when read.
 */
class TalsatraConfigurationsProvider(
    private val restrictionsManager: RestrictionsManager,
    private val analyticsService: AnalyticsService,
    private val mamService: TalsatraMAMService,
    private val preferences: TalsatraPreferences
) {
    val talsatraConfigurations: TalsatraConfigurations by lazy {
        val fromMam = if (mamService.isMAMVariant() && preferences.isAppCAActive) mamService.getAppConfig() else null
        DefaultTalsatraConfigurations(fromMam ?: restrictionsManager.applicationRestrictions ?: Bundle(), analyticsService)
            .also { it.logManagedConfigurations() }
    }
}
