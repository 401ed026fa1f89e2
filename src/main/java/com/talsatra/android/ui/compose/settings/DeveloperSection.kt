/*
 * Renders the developer settings: kiosk mode and showing the captured location, inside a settings
 * section test-tagged "section_developer". Each toggle starts from the injected preferences object
 * and is kept in saveable local state, so it survives recreation. On each change, the new value
 * goes into local state first and is then persisted through the preferences.
 */
package com.talsatra.android.ui.compose.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.talsatra.android.R
import com.talsatra.android.inject.module.LocalTalsatraPreferences

@Composable
fun DeveloperSection() {
    val preferences = LocalTalsatraPreferences.current
    // The initializer reads the preference only when no saved value exists, so changes made to the
    // preference elsewhere afterwards do not update this toggle.
    var kioskMode by rememberSaveable { mutableStateOf(preferences.isKioskModeEnabled) }
    var showCapturedLocation by rememberSaveable { mutableStateOf(preferences.isShowCapturedLocationEnabled) }
    Section(titleRes = R.string.section_developer_settings, modifier = Modifier.testTag("section_developer")) {
        BooleanPreference(
            title = stringResource(R.string.dev_kiosk_label),
            summary = stringResource(R.string.dev_kiosk_summary),
            checked = kioskMode,
        ) {
            kioskMode = it
            preferences.setDevKioskModeEnabled(it)
        }
        BooleanPreference(
            title = stringResource(R.string.show_captured_location),
            checked = showCapturedLocation,
        ) {
            showCapturedLocation = it
            preferences.setShowCapturedLocationEnabled(it)
        }
    }
}
