/*
 * Decides whether a sign-out needs the user's confirmation and reports through three LiveData
 * streams a screen observes: an alert to show, the id of a signed-out account, or an error.
 * clickedOnSignOutAccount either posts an alert or signs out at once. The screen answers an alert
 * through onDialogDismissed, which clears it and signs out only on a positive answer. A sign-out
 * removes the account through the provider, deletes its data sync state and drops an analytics
 * breadcrumb.
 */
package com.talsatra.android.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talsatra.android.SSLSocketFactoryManagerImpl
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.database.DeviceStatusRepository
import com.talsatra.android.database.OfflineFormTableFactory
import com.talsatra.android.mam.TalsatraMAMService
import com.talsatra.android.model.Account
import com.talsatra.android.model.AccountAuthAlertType
import com.talsatra.android.service.AccountValidationService
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.CustomFontDownloadManager
import com.talsatra.android.service.DataSyncStateRepository
import com.talsatra.android.service.offline.OfflineEvaluatorController
import javax.inject.Inject
import timber.log.Timber

/**
 * Signs accounts out. A sign-out that would lose work (pending forms, or no connection to sign in
 * again) or happens on a kiosk device is confirmed by the user first.
 */
class AccountsViewModel @Inject constructor(
    private val offlineFormTableFactory: OfflineFormTableFactory,
    private val accountsProvider: AccountsProvider,
    private val accountValidationService: AccountValidationService,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val preferences: TalsatraPreferences,
    private val sslSocketFactoryManager: SSLSocketFactoryManagerImpl,
    private val analyticsService: AnalyticsService,
    private val customFontDownloadManager: CustomFontDownloadManager,
    private val offlineEvaluatorController: OfflineEvaluatorController,
    private val mamService: TalsatraMAMService,
    private val dataSyncStateRepository: DataSyncStateRepository
) : ViewModel() {

    /**
     * Null means no alert is pending; onDialogDismissed resets it so that a screen observing again
     * does not show the same dialog twice.
     */
    private val alertTypeLiveData = MutableLiveData<AccountAuthAlertType?>()
    private val signOutSuccessLiveData = MutableLiveData<Long?>()
    private val errorLiveData = MutableLiveData<AccountError?>()

    val alertType: LiveData<AccountAuthAlertType?> get() = alertTypeLiveData
    val signOutSuccess: LiveData<Long?> get() = signOutSuccessLiveData
    val error: LiveData<AccountError?> get() = errorLiveData

    fun clickedOnSignOutAccount(account: Account?) {
        if (account == null) return
        // A missing offline form table counts as zero pending forms.
        val pendingForms = offlineFormTableFactory.getOfflineFormTable(account)?.pendingFormCount ?: 0L
        // Checks run in order and the first match wins: kiosk mode, then pending forms, then
        // offline. For example, a kiosk device with 3 pending forms gets KIOSK_SIGN_OUT, and an
        // online device with none signs out at once.
        val alert = when {
            preferences.isKioskModeEnabled -> AccountAuthAlertType.Alert.KIOSK_SIGN_OUT
            pendingForms > 0 -> AccountAuthAlertType.Alert.SIGN_OUT_PENDING_FORMS
            deviceStatusRepository.offline -> AccountAuthAlertType.Alert.SIGN_OUT_OFFLINE
            else -> null
        }
        if (alert != null) {
            alertTypeLiveData.value = AccountAuthAlertType(alert, account)
        } else {
            signOut(account)
        }
    }

    /**
     * Positive signs the account of the alert out; either way the alert is done with.
     */
    fun onDialogDismissed(positive: Boolean, alertType: AccountAuthAlertType) {
        alertTypeLiveData.value = null
        if (positive) signOut(alertType.account)
    }

    private fun signOut(account: Account) {
        try {
            accountsProvider.signOutAccount(account)
            // Runs only if signOutAccount returned normally; the sync state is keyed by the
            // account id.
            dataSyncStateRepository.deleteDataSyncStateForId(account.id)
            analyticsService.dropBreadCrumb("AccountsViewModel", "signOut", "Signed out account ${account.id}")
            // Set last, so observers hear of success only after every step above has finished.
            signOutSuccessLiveData.value = account.id
        } catch (e: RuntimeException) {
            Timber.e(e, "Sign out failed")
            errorLiveData.value = AccountError.SIGNOUT_FAILED
        }
    }

    enum class AccountError {
        SIGNOUT_FAILED
    }

    enum class GenericError {
        ALIAS_INVALID
    }
}
