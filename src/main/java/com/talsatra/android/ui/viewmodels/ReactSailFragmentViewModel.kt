package com.talsatra.android.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talsatra.android.database.CachedResponseTable.OfflineFormState
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.FormService
import com.talsatra.android.service.SessionManager
import com.talsatra.android.ui.SailContainerData
import com.talsatra.android.utils.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject

/**
 * Loads the UI of the action, task or pending form a ReactSailFragment shows. The form stored by
 * the screen that opened it is taken first; a pending form is rebuilt from its offline copy; else
 * the form is fetched and stored again. No form gives null data, which closes the screen.
 */
class ReactSailFragmentViewModel @Inject constructor(
    private val formService: FormService,
    private val offlineFormManagerFactory: OfflineFormManagerFactory,
    private val sessionManager: SessionManager,
    private val accountsProvider: AccountsProvider
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private var formRecovered = false

    private val sailContainerDataLiveData = MutableLiveData<SailContainerData?>()
    val sailContainerData: LiveData<SailContainerData?> get() = sailContainerDataLiveData

    private val sailContainerDataErrorEvent = SingleLiveEvent<Throwable>()
    val sailContainerDataError: LiveData<Throwable> get() = sailContainerDataErrorEvent

    private val fileUploadFailedErrorEvent = SingleLiveEvent<Boolean>()
    val fileUploadFailedError: LiveData<Boolean> get() = fileUploadFailedErrorEvent

    private val discardSuccessEvent = SingleLiveEvent<Void>()
    val discardSuccess: LiveData<Void> get() = discardSuccessEvent

    fun initialize(formRecovered: Boolean) {
        this.formRecovered = formRecovered
    }

    fun wasFormRecovered(): Boolean = formRecovered

    fun getSailContainerData(sailUri: Uri?, offlineFormUuid: String?, formState: OfflineFormState?,
                             fileUploadState: String?, onlySelectedFiles: Boolean) {
        val load = Single.fromCallable {
            // RxJava 2 refuses a null result, so "no form" travels as an empty Optional.
            if (sailUri == null) Optional.empty() else Optional.ofNullable(
                loadFormData(sailUri, offlineFormUuid, formState)
                    ?.let { SailContainerData.getSailContainerData(it, sailUri, offlineFormUuid) })
        }.subscribeOn(Schedulers.io())
        disposables.add(load.subscribe(
            { data -> sailContainerDataLiveData.postValue(data.orElse(null)) },
            { e -> sailContainerDataErrorEvent.postValue(e) }
        ))
    }

    private fun loadFormData(sailUri: Uri, offlineFormUuid: String?, formState: OfflineFormState?): Any? {
        formService.popStoredFormData(sailUri)?.let { return it }
        if (offlineFormUuid != null) {
            val offlineForm = offlineFormManagerFactory.get(offlineFormUuid).offlineForm
            if (offlineForm != null) {
                return formService.getReactPendingFormData(offlineFormUuid, offlineForm)
            }
        }
        // A form cached for offline use is fetched through the offline path when the session
        // allows it; otherwise from the server.
        val offline = formState == OfflineFormState.ALL_CACHED && sessionManager.isOfflineEnabled
        formService.retrieveAndStoreForm(sailUri, false, offline, offlineFormUuid)
        return formService.popStoredFormData(sailUri)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
