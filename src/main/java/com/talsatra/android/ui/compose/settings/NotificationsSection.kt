/*
 * Draws the notifications settings section: three switches backed by the preferences read from
 * LocalTalsatraPreferences. Each switch keeps its checked state in saveable Compose state seeded
 * from the stored preference. Each change updates that state and writes through to the preferences
 * at once.
 */
package com.talsatra.android.ui.compose.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource

import com.talsatra.android.R
import com.talsatra.android.inject.module.LocalTalsatraPreferences

/**
 * Notification toggles; the section is absent when push notifications are turned off for the build.
 */
@Composable
fun NotificationsSection() {
    // Returns before reading preferences or creating any state, so nothing is composed when the
    // resource is false.
    if (!booleanResource(R.bool.push_notifications_enabled)) {
        return
    }
    val preferences = LocalTalsatraPreferences.current
    // rememberSaveable seeds the state once and restores it across configuration changes, so
    // changes made to the stored preference elsewhere are not picked up here.
    var notifications by rememberSaveable { mutableStateOf(preferences.areNotificationsEnabled()) }
    var vibrate by rememberSaveable { mutableStateOf(preferences.isNotificationVibrateEnabled) }
    var light by rememberSaveable { mutableStateOf(preferences.isNotificationLightEnabled) }
    Section(titleRes = R.string.notifications_category, modifier = Modifier.testTag("section_notifications")) {
        BooleanPreference(title = stringResource(R.string.notifications_preference), checked = notifications) {
            notifications = it
            preferences.setNotificationsEnabled(it)
        }
        BooleanPreference(title = stringResource(R.string.notifications_vibrate_preference), checked = vibrate) {
            vibrate = it
            preferences.setNotificationVibrateEnabled(it)
        }
        // The last switch drops its divider, closing the section.
        BooleanPreference(title = stringResource(R.string.notifications_light_preference), checked = light,
            showDivider = false) {
            light = it
            preferences.setNotificationLightEnabled(it)
        }
    }
}
