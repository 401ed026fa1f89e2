/*
 * Builds the settings screen: a top app bar with a back button above a lazy list of sections.
 * Which sections appear depends on two flags read from the preferences composition local. The view
 * model passed in goes only to the preferences and about sections.
 */
package com.talsatra.android.ui.compose.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.talsatra.android.R
import com.talsatra.android.inject.module.LocalTalsatraPreferences
import com.talsatra.android.ui.viewmodels.SettingsViewModel

@Composable
fun SettingsScreen(viewModel: SettingsViewModel) {
    val context = LocalContext.current
    val preferences = LocalTalsatraPreferences.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(context.getString(R.string.settings_title)) },
                modifier = Modifier.testTag("app_bar"),
                navigationIcon = {
                    IconButton(onClick = {
                        (context as SettingsComposeActivity).onBackPressedDispatcher.onBackPressed()
                    }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = colorResource(R.color.app_primary_dark_color),
                contentColor = colorResource(R.color.white),
            )
        },
    ) { _ ->
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 8.dp)
                .testTag("settings_list"),
        ) {
            // Kiosk mode hides both the preferences and notifications sections together. For
            // example, with kiosk mode on and diagnostics not disabled, the list shows only
            // diagnostics and about.
            if (!preferences.isKioskModeEnabled) {
                // Each item has a fixed key, so when a flag adds or removes sections, the
                // remaining items keep their list state.
                item(key = "preferences_section") {
                    PreferencesSection(viewModel = viewModel)
                }
                item(key = "notifications_section") {
                    NotificationsSection()
                }
            }
            if (!preferences.isDiagnosticsFeatureDisabled) {
                item(key = "diagnostics_section") {
                    DiagnosticsSection()
                }
            }
            // About is the only section shown under every flag combination.
            item(key = "about_section") {
                AboutSection(viewModel = viewModel)
            }
        }
    }
}
