/*
 * Builds the general preferences block of the settings screen: a passcode lock toggle, a
 * change-passcode entry, an optional disconnected mode toggle and a clear-search-history entry.
 * Passcode flags come from the view model's passcodeState, and both passcode entries open
 * PasscodeActivity with a mode extra. Each of them then reports the started intent to the activity
 * lock.
 */
package com.talsatra.android.ui.compose.settings

import android.content.Context
import android.content.Intent
import android.provider.SearchRecentSuggestions
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.R
import com.talsatra.android.inject.module.LocalActivityLock
import com.talsatra.android.inject.module.LocalTalsatraPreferences
import com.talsatra.android.service.TempoSearchSuggestionProvider
import com.talsatra.android.ui.PasscodeActivity
import com.talsatra.android.ui.viewmodels.SettingsViewModel

/**
 * Section for general preferences.
 */
@Composable
fun PreferencesSection(
  viewModel: SettingsViewModel,
  shouldShowDisconnectedModeToggle: () -> Boolean = { false },
  clearSearchHistory: (Context) -> Unit = ::clearSearchHistoryAndShowToast,
) {
  val preferences = LocalTalsatraPreferences.current
  val context = LocalContext.current
  // Seeded from preferences only on first composition and kept across configuration changes; the
  // toggle updates this state and preferences together so the switch and the stored value match.
  var disconnectedMode by rememberSaveable {
    mutableStateOf(preferences.disconnectedModeEnabled)
  }

  Section(R.string.section_preferences, Modifier.testTag("section_preferences")) {
    PasscodeSection(preferences, viewModel)

    // Disconnected Mode toggle is hidden unless the caller asks for it
    if (shouldShowDisconnectedModeToggle()) {
      BooleanPreference(
        title = "Disconnected Mode",
        checked = disconnectedMode,
        onCheckedChange = {
          disconnectedMode = it
          preferences.setDisconnectedModeEnabled(it)
        },
      )
    }

    TextPreference(title = stringResource(R.string.clear_search_history), showDivider = false) {
      clearSearchHistory(context)
    }
  }
}

/**
 * Default clearSearchHistory action: clears recent queries stored under the suggestion provider's
 * authority, then confirms with a long toast.
 */
private fun clearSearchHistoryAndShowToast(context: Context) {
  SearchRecentSuggestions(
    context,
    TempoSearchSuggestionProvider.getAuthority(context),
    1,
  ).clearHistory()
  Toast.makeText(context, R.string.clear_search_history_success, Toast.LENGTH_LONG).show()
}

/**
 * Sub-section for passcode.
 */
@Composable
fun PasscodeSection(preferences: TalsatraPreferences, viewModel: SettingsViewModel) {
  val state = viewModel.passcodeState.value
  val context = LocalContext.current
  val lock = LocalActivityLock.current
  // The result is ignored; whatever PasscodeActivity returns, checkPasscode is called so the view
  // model can refresh the flags shown here.
  val intentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
    viewModel.checkPasscode()
  }

  BooleanPreference(
    title = stringResource(R.string.passcode_lock),
    summary = state.passcodeSummaryRes?.let { stringResource(it) } ?: "",
    checked = state.passcodeSet,
    enabled = state.passcodeEnabled,
  ) {
    // The mode is read from preferences at click time, not from state: with a passcode already set
    // the activity opens in MODE_DISABLE, otherwise in MODE_SET.
    val isPasscodeSet = preferences.isPasscodeSet
    val safePasscodeIntent = Intent(context, PasscodeActivity::class.java)
    safePasscodeIntent.putExtra(
      "passcodeLockMode",
      if (isPasscodeSet) {
        PasscodeActivity.MODE_DISABLE
      } else {
        PasscodeActivity.MODE_SET
      },
    )
    intentLauncher.launch(safePasscodeIntent)
    lock.activityStartedOtherActivity(safePasscodeIntent)
  }

  TextPreference(
    title = stringResource(R.string.passcode_change),
    summary = stringResource(
      if (state.passcodeEnabled && state.passcodeSet) {
        R.string.preference_change_passcode_on
      } else {
        R.string.preference_change_passcode_off
      },
    ),
    enabled = state.passcodeEnabled && state.passcodeSet,
  ) {
    val passcodeIntent = Intent(context, PasscodeActivity::class.java)
    passcodeIntent.putExtra(
      "passcodeLockMode",
      PasscodeActivity.MODE_CHANGE,
    )
    // Started with startActivity rather than the launcher, so checkPasscode does not run when this
    // activity returns.
    context.startActivity(passcodeIntent)
    lock.activityStartedOtherActivity(passcodeIntent)
  }
}
