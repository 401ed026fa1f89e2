/*
 * Tracks offline data sync state per account, with an Rx PublishSubject for live updates and an
 * in-memory transient state that is non-null only while a manual sync is in progress or has lost
 * its connection. An account must first be registered with initializeStateForAccount; for any
 * other id, updateStateAndNotify logs an error and drops the update. updateStateAndNotify is the
 * single transition point: Success, Failed, Cancelled and Never clear the transient entry, and
 * some of them also write the persisted state and timestamp to preferences.
 * initializeStateForCurrentAccount also subscribes to device offline changes, which switch the
 * current account's manual sync between InProgress and ConnectionLostError. performCleanup
 * disposes that subscription.
 */
package com.talsatra.android.service

import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.database.DeviceStatusRepository
import com.talsatra.android.model.Account
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import timber.log.Timber

@Singleton
open class DataSyncStateRepository @Inject constructor(
    private val preferences: TalsatraPreferences,
    private val accountsProvider: Provider<AccountsProvider>,
    private val deviceStatusRepository: DeviceStatusRepository
) {
    /**
     * isManualSyncSuccess is true only when a Success came from a manual sync, so a background
     * success reports false.
     */
    data class DataSyncStateInfo(val state: DataSyncState, val isManualSync: Boolean) {
        val isManualSyncSuccess: Boolean get() = state == DataSyncState.Success && isManualSync
    }

    /**
     * PublishSubject does not replay, so a subscriber sees only updates emitted after it
     * subscribes; the current value comes from getTransientSyncState or getPersistedSyncState.
     */
    private val dataSyncStateMap = mutableMapOf<Long, PublishSubject<DataSyncStateInfo>>()
    /**
     * A null entry means no manual sync is running; only manual InProgress or ConnectionLostError
     * updates store a value here.
     */
    private var currentTransientStateMap: MutableMap<Long, DataSyncState?> = mutableMapOf()
    private var disposables = CompositeDisposable()

    /**
     * Returns null for an account that was never initialized or has since been deleted.
     */
    open fun getDataSyncStateSubject(accountId: Long): PublishSubject<DataSyncStateInfo>? = dataSyncStateMap[accountId]

    /**
     * Does nothing when the account has no subject.
     */
    private fun publishDataSyncStateUpdate(accountId: Long, state: DataSyncStateInfo) = dataSyncStateMap[accountId]?.onNext(state)

    /**
     * A null account skips the per-account setup but still subscribes to offline changes, and each
     * call adds another subscription to disposables.
     */
    open fun initializeStateForCurrentAccount(account: Account?) {
        account?.let { initializeStateForAccount(it.id) }
        disposables.add(deviceStatusRepository.offlineStates.subscribe(::offlineStatusChanged))
    }

    /**
     * Calling this again replaces the subject, so subscribers of the old one stop getting updates,
     * and the transient state resets to null.
     */
    open fun initializeStateForAccount(accountId: Long) {
        dataSyncStateMap[accountId] = PublishSubject.create()
        currentTransientStateMap[accountId] = null
    }

    /**
     * Acts only for the current account while its transient state is non-null. Example: the state
     * is InProgress and offline becomes true, so it becomes ConnectionLostError; when offline
     * becomes false it goes back to InProgress. Any other combination is ignored.
     */
    internal fun offlineStatusChanged(offline: Boolean) {
        val currentAccount = accountsProvider.get().currentAccount
        if (currentAccount == null || currentTransientStateMap[currentAccount.id] == null ||
            dataSyncStateMap[currentAccount.id] == null) return
        Timber.d("Offline status changed to $offline during a manual data sync. Current state: $currentTransientStateMap")
        if (offline && currentTransientStateMap[currentAccount.id] is DataSyncState.InProgress) {
            updateStateAndNotify(DataSyncState.ConnectionLostError(), true, currentAccount.id)
        } else if (!offline && currentTransientStateMap[currentAccount.id] is DataSyncState.ConnectionLostError) {
            updateStateAndNotify(DataSyncState.InProgress, true, currentAccount.id)
        }
    }

    open fun updateStateAndNotify(newState: DataSyncState, isManualSync: Boolean, accountId: Long) {
        Timber.d("Offline data sync state to $newState. isManualSync: $isManualSync")
        val state = currentTransientStateMap[accountId]
        // This check runs before any branch, so an unknown id writes no preferences and publishes
        // nothing.
        if (!dataSyncStateMap.containsKey(accountId)) {
            Timber.e("Unrecognized account id $accountId. Skipping state update. Available accounts: $dataSyncStateMap.")
            return
        }
        // A background Success is also persisted, stamped with the current time and published,
        // carrying the caller's isManualSync flag.
        if (newState == DataSyncState.Success) {
            if (state is DataSyncState.ConnectionLostError) {
                Timber.e("Unexpected sync state transition from ConnectionLostError to Success. " +
                        "isManualSync: $isManualSync")
            }
            currentTransientStateMap[accountId] = null
            preferences.setOfflineDataSyncTimestamp(accountId, System.currentTimeMillis())
            preferences.setOfflineDataSyncState(accountId, newState)
            publishDataSyncStateUpdate(accountId, DataSyncStateInfo(DataSyncState.Success, isManualSync))
        } else if (newState is DataSyncState.Failed) {
            currentTransientStateMap[accountId] = null
            if (isManualSync) {
                if (newState.authException == null){
                    preferences.setOfflineDataSyncState(accountId, newState)
                }
                publishDataSyncStateUpdate(accountId, DataSyncStateInfo(DataSyncState.Failed(newState.authException), true))
            }
        } else if (newState == DataSyncState.Cancelled) {
            currentTransientStateMap[accountId] = null
            if (isManualSync) {
                preferences.setOfflineDataSyncState(accountId, newState)
                publishDataSyncStateUpdate(accountId, DataSyncStateInfo(DataSyncState.Cancelled, true))
            }
        } else if (newState == DataSyncState.InProgress) {
            if (isManualSync) {
                currentTransientStateMap[accountId] = newState
                publishDataSyncStateUpdate(accountId, DataSyncStateInfo(DataSyncState.InProgress, true))
            }
        } else if (newState == DataSyncState.Never) {
            currentTransientStateMap[accountId] = null
            publishDataSyncStateUpdate(accountId, DataSyncStateInfo(DataSyncState.Never, false))
            preferences.setOfflineDataSyncState(accountId, DataSyncState.Never)
            preferences.setOfflineDataSyncTimestamp(accountId, null)
        } else if (newState is DataSyncState.ConnectionLostError) {
            if (isManualSync) {
                // A new instance is stored here and another is published, so flags set later on
                // the stored one do not reach the published value.
                currentTransientStateMap[accountId] = DataSyncState.ConnectionLostError()
                publishDataSyncStateUpdate(accountId, DataSyncStateInfo(DataSyncState.ConnectionLostError(), true))
            }
        }
    }

    open fun getPersistedSyncState() = preferences.offlineDataSyncState
    open fun getTransientSyncState(accountId: Long) = currentTransientStateMap[accountId]
    /**
     * Resets through the Never branch, so nothing happens for an id that is not registered.
     */
    open fun resetDataSyncState(id: Long) = updateStateAndNotify(DataSyncState.Never, false, id)
    fun performCleanup() = disposables.clear()
    /**
     * Sets acknowledged in place on the stored ConnectionLostError; any other transient state, or
     * none, leaves it unchanged.
     */
    open fun acknowledgeConnectionLostError(accountId: Long) {
        val state = currentTransientStateMap[accountId]
        if (state == null || state !is DataSyncState.ConnectionLostError) return
        state.acknowledged = true
    }

    /**
     * After removal, updates for this id are dropped until initializeStateForAccount is called
     * again.
     */
    open fun deleteDataSyncStateForId(id: Long?) {
        dataSyncStateMap.remove(id)
        currentTransientStateMap.remove(id)
    }

    /**
     * Clears the per-account state only; the offline-status subscription stays active until
     * performCleanup.
     */
    open fun deleteAllDataSyncStates() {
        dataSyncStateMap.clear()
        currentTransientStateMap.clear()
    }
}
