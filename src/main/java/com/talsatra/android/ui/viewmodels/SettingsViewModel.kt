/*
 * Holds settings screen state: a Compose passcode state that checkPasscode rebuilds from
 * preferences and configuration, and a one-shot event that carries the licenses to show.
 */
package com.talsatra.android.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.talsatra.android.TalsatraConfigurations
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.R
import com.talsatra.android.model.License
import com.talsatra.android.ui.compose.settings.PasscodeState
import com.talsatra.android.utils.SingleLiveEvent
import javax.inject.Inject

class SettingsViewModel @Inject constructor(val preferences: TalsatraPreferences, val configurations: TalsatraConfigurations) : ViewModel() {
    val passcodeState: State<PasscodeState>
        get() = mutablePasscodeState
    private val mutablePasscodeState: MutableState<PasscodeState> = mutableStateOf(PasscodeState())
    val showLicenses: LiveData<List<License>>
        get() = showLicensesLiveData
    private val showLicensesLiveData = SingleLiveEvent<List<License>>()

    /**
     * In kiosk mode the state is left as it was, which starts as the default PasscodeState().
     */
    fun checkPasscode() {
        if (!preferences.isKioskModeEnabled) {
            val passcodeSet = preferences.isPasscodeSet
            // Enforcement by configuration takes precedence over a user passcode: if launch or
            // idle enforcement is on, the app-config summary is chosen even when a passcode is
            // set.
            val passcodeEnforced = configurations.isPasscodeOnLaunchEnforced() || configurations.isPasscodeOnIdleDurationEnforced()
            val passcodeDesc = when {
                passcodeEnforced -> R.string.passcode_summary_off_appconfig
                passcodeSet -> R.string.passcode_summary_on
                else -> R.string.passcode_summary_off
            }
            // For example, enforcement on with a passcode set gives the arguments false, true and
            // passcode_summary_off_appconfig.
            mutablePasscodeState.value = PasscodeState(!passcodeEnforced, passcodeSet, passcodeDesc)
        }
    }

    fun onShowLicenses(licenses: List<License>) {
        // postValue lets this be called from any thread, since the value reaches observers on the
        // main thread.
        showLicensesLiveData.postValue(licenses)
    }

}
