/*
 * Drives the offline data sync screen for the current account. It exposes the offline state, the
 * site branding and the sync progress as observable values, and lets the screen start, retry or
 * cancel a sync. At construction it subscribes to the repository's per-account sync state stream
 * and turns each update into a UI state, then seeds the UI from the repository's transient or
 * persisted state. Auth failures go to their own stream instead of the UI state. Two composite
 * disposables hold the subscriptions and are released in onCleared.
 */
package com.talsatra.android.ui.viewmodels

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.BrandingStore
import com.talsatra.android.background.OfflineFormsDownloadWorker
import com.talsatra.android.database.DeviceStatusRepository
import com.talsatra.android.model.Account
import com.talsatra.android.model.TalsatraInstant
import com.talsatra.android.model.Branding
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.DataSyncStateRepository
import com.talsatra.android.service.DataSyncStateRepository.DataSyncStateInfo
import com.talsatra.android.service.http.InAppBrowserAuthResponseException
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState.Cancelled
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState.ConnectionLostError
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState.Failed
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState.InProgress
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState.Success
import com.talsatra.android.utils.SingleLiveEvent

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import timber.log.Timber

open class OfflineDataSyncViewModel @Inject constructor(
    deviceStatusRepository: DeviceStatusRepository,
    private val application: Application,
    private val dataSyncStateRepository: DataSyncStateRepository,
    private val preferences: TalsatraPreferences,
    brandingStore: BrandingStore?,
    private val analyticsService: AnalyticsService,
    private val talsatraInstant: TalsatraInstant,
    private val accountsProvider: AccountsProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val offlineLiveData = MutableLiveData<Boolean?>()
    /**
     * Despite the name this is a plain MutableLiveData, so each new observer receives the latest
     * state again.
     */
    private val syncUiStateLiveEvent = MutableLiveData<DataSyncState?>()
    private val siteBrandingLiveData = MutableLiveData<Branding?>()
    private val authRequiredLiveData = SingleLiveEvent<InAppBrowserAuthResponseException>()
    /**
     * Fixed at construction. startSync and setCancelledState look the account up again instead of
     * using this value.
     */
    private val currentAccount: Account
    private var dataSyncResultDisposable = CompositeDisposable()

    init {
        // Offline changes are forwarded through offlineStatusChanged, and the current value is
        // posted right after so the LiveData gets a value before any change arrives.
        disposables.add(deviceStatusRepository.offlineStates.subscribe(
            this::offlineStatusChanged
        ))
        offlineLiveData.postValue(deviceStatusRepository.offline)
        siteBrandingLiveData.postValue(brandingStore?.getBranding())
        // Throws if there is no current account, so the view model cannot be built without one.
        currentAccount = accountsProvider.getCurrentAccount()!!

        // When the account has no subject, only an error is logged, and the UI state comes solely
        // from initializeUiState.
        dataSyncStateRepository.getDataSyncStateSubject(currentAccount.id)
            ?.let { subject ->
                dataSyncResultDisposable.add(subject.subscribe { info: DataSyncStateInfo ->
                        Timber.d("Received data sync state update: ${info.state}")
                        // States not listed here, such as Cancelled, leave the UI state unchanged.
                        when {
                            info.state == Success -> {
                                // A successful background sync is not shown; only a manual sync
                                // posts Success.
                                if (info.isManualSync) {
                                    syncUiStateLiveEvent.postValue(Success)
                                }
                            }

                            info.state == InProgress -> {
                                syncUiStateLiveEvent.postValue(InProgress)
                            }

                            info.state is ConnectionLostError -> {
                                // An acknowledged error is not shown again. A new
                                // ConnectionLostError is posted instead of the repository's
                                // instance, and the display is logged.
                                if (!info.state.acknowledged) {
                                    analyticsService.logDataSyncConnectionLostDisplayed()
                                    syncUiStateLiveEvent.postValue(ConnectionLostError())
                                }
                            }

                            info.state is Failed -> {
                                // An auth failure goes to authRequired, and the return ends this
                                // update, so no Failed state is posted for it.
                                info.state.authException?.let {
                                    authRequiredLiveData.postValue(it)
                                    return@subscribe
                                }
                                // Retry is allowed only when offline is exactly false. Because
                                // postValue applies later on the main thread, the value can still
                                // be null early on, and null counts as no retry.
                                syncUiStateLiveEvent.postValue(Failed(allowRetry = offlineLiveData.value == false))
                            }
                        }
                    }
                )
            } ?: Timber.e("Data sync state subject is null for account: %d", currentAccount.id)

        Timber.d("Subscribed to data sync state updates.")
        // Must run after currentAccount is assigned, because it reads that account's stored state.
        initializeUiState()
    }

    open val offline: LiveData<Boolean?>
        get() = offlineLiveData

    open val syncUiState: LiveData<DataSyncState?>
        get() = syncUiStateLiveEvent

    open val siteBranding: LiveData<Branding?>
        get() = siteBrandingLiveData

    open val authRequired: LiveData<InAppBrowserAuthResponseException>
        get() = authRequiredLiveData

    private fun initializeUiState() {
        val currentDataSyncState: DataSyncState? =
            dataSyncStateRepository.getTransientSyncState(currentAccount.id)
        // A transient state takes priority; the persisted state is checked only when there is
        // none.
        if (currentDataSyncState != null) {
            if (currentDataSyncState is InProgress) {
                syncUiStateLiveEvent.postValue(InProgress)
            }
            else if (currentDataSyncState is ConnectionLostError) {
                if (!currentDataSyncState.acknowledged) {
                    analyticsService.logDataSyncConnectionLostDisplayed()
                    syncUiStateLiveEvent.postValue(ConnectionLostError())
                }
            }
            else {
                // Any other transient state is logged but not shown.
                Timber.e("Unexpected transient sync state $currentDataSyncState.")
            }
        }
        else if (dataSyncStateRepository.getPersistedSyncState() is Failed) {
            // Uses Failed's default arguments, unlike the stream path, which sets allowRetry from
            // the offline value.
            syncUiStateLiveEvent.postValue(Failed())
        }
    }

    @VisibleForTesting
    internal fun offlineStatusChanged(offline: Boolean) {
        offlineLiveData.postValue(offline)
    }

    open fun retrySync() {
        analyticsService.logDataSyncWillRetry(true)
        startSync()
    }

    open fun startSync() {
        val lastCompletedSync = accountsProvider.getCurrentAccount()?.let {
            preferences.getOfflineDataSyncTimestamp(it.id)
        }
        // -1 is sent when lastCompletedSync is null; otherwise the gap is sent in whole seconds.
        // For example, now at 125500 ms and the last sync at 5000 ms gives 120500 ms, which is 120
        // seconds.
        val timeSinceLastSync = if (lastCompletedSync == null) -1
            else (talsatraInstant.nowInMs() - lastCompletedSync).toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()
        analyticsService.logDataSyncInitiated(timeSinceLastSync)
        // No result comes back here; this view model learns of progress only through the state
        // stream subscribed in init.
        OfflineFormsDownloadWorker.startManualDataSync(dataSyncStateRepository, accountsProvider, application)
    }

    override fun onCleared() {
        // Releases both subscription containers so no further updates are posted once the screen
        // is gone.
        dataSyncResultDisposable.clear()
        disposables.dispose()
    }

    /**
     * Looks the account up fresh and throws if none is current. If the repository passes Cancelled
     * on to the subscribed stream, the when in init ignores it.
     */
    open fun setCancelledState() {
        analyticsService.logDataSyncWillRetry(false)
        dataSyncStateRepository.updateStateAndNotify(
            Cancelled, true, accountsProvider.getCurrentAccount()!!.id
        )
    }

    fun acknowledgeConnectionLostError() {
        // Uses the account fixed at construction. The stream and initializeUiState post a
        // connection-lost state only while it is unacknowledged.
        dataSyncStateRepository.acknowledgeConnectionLostError(currentAccount.id)
    }
}
