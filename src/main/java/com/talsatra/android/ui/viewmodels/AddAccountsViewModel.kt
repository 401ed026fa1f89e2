/*
 * Lets the Add Accounts screen choose or drop a client certificate for the connection. Each
 * request rebuilds the SSL socket factory on an IO thread, and only after that succeeds does it
 * write the alias and date to preferences and publish the change. Results reach the screen through
 * three observable streams for added, removed and error, all posted with postValue from background
 * threads. An error goes back to null when its dialog is dismissed, and all pending work sits in
 * one CompositeDisposable that is disposed in onCleared.
 */
package com.talsatra.android.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.SSLSocketFactoryManager
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.utils.SingleLiveEvent

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * The view model for the Add Accounts Screen
 */
open class AddAccountsViewModel @Inject constructor(
    private val preferences: TalsatraPreferences,
    private val sslSocketFactoryManager: SSLSocketFactoryManager,
    private val analyticsService: AnalyticsService
) : ViewModel() {
    private val certificateAddedSingle = SingleLiveEvent<Certificate>()
    private val certificateRemovedSingle = SingleLiveEvent<Boolean>()
    /**
     * Holds null while no error is showing; onCertificateErrorDialogDismissed puts it back to
     * null.
     */
    private val certificateErrorLiveData = MutableLiveData<AccountsViewModel.GenericError?>()

    private val disposables = CompositeDisposable()

    open val certificateAdded: LiveData<Certificate>
        get() = certificateAddedSingle

    open val certificateRemoved: LiveData<Boolean>
        get() = certificateRemovedSingle

    open val genericError: LiveData<AccountsViewModel.GenericError?>
        get() = certificateErrorLiveData

    /**
     * Preferences are written only in the success callback, so a failed refresh never stores the
     * new alias. The failure path instead clears the saved certificate and reports it as removed.
     */
    open fun setCertificateToConnection(alias: String, addedDate: Long) {
        disposables.add(
            resetSSLSocketFactory(alias)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    preferences.certificateAlias = alias
                    preferences.certificateAddedDate = addedDate

                    certificateAddedSingle.postValue(Certificate(alias, addedDate))
                    analyticsService.logClientCertsUpdated(true)
                }) { e ->
                    Timber.e(e, "Error getting certificate information.")
                    // notify the user that the selected certificate is no longer available
                    setCertificateError(AccountsViewModel.GenericError.ALIAS_INVALID)
                    // Reset the stored certificate
                    preferences.certificateAlias = null
                    // -1 is the same value removeCertificate writes when no certificate is kept.
                    preferences.certificateAddedDate = -1
                    certificateRemovedSingle.postValue(true)
                })
    }

    private fun resetSSLSocketFactory(chosenAlias: String?): Completable {
        // fromAction defers the refresh until subscription, so it runs on whatever scheduler
        // subscribeOn picks. A null alias is what removeCertificate passes.
        return Completable.fromAction { sslSocketFactoryManager.refreshSSLSocketFactory(chosenAlias) }
    }

    open fun removeCertificate() {
        // Passes null so the socket factory is rebuilt with no alias before the stored certificate
        // is forgotten. On failure it only logs, and the preferences keep their old values.
        disposables.add(resetSSLSocketFactory(null).subscribeOn(Schedulers.io()).subscribe({
            preferences.certificateAlias = null
            preferences.certificateAddedDate = -1

            certificateRemovedSingle.postValue(true)
            analyticsService.logClientCertsUpdated(false)
        }) { e -> Timber.e(e, "Failed to remove certificate") })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the subscriptions means a refresh still in flight no longer delivers its
        // callbacks to this view model.
        disposables.dispose()
    }

    open fun setCertificateError(error: AccountsViewModel.GenericError) {
        // postValue lets this run from the IO-thread error callback in setCertificateToConnection
        // as well as from the main thread.
        certificateErrorLiveData.postValue(error)
    }

    open fun onCertificateErrorDialogDismissed() {
        certificateErrorLiveData.postValue(null)
    }

    class Certificate(val certificateAlias: String, val addedDate: Long)
}
