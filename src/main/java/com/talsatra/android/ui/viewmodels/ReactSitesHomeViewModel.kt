/*
 * Connects a React Native sites screen to offline form storage. UI calls post one-shot events
 * (submit, delete, close, expression error, forced refresh) for observers. Deleting and renaming
 * run on the IO scheduler through a manager looked up by form UUID. Evaluator state for a form is
 * discarded on submit and on discard.
 */
package com.talsatra.android.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.model.ExpressionError
import com.talsatra.android.service.FileManager
import com.talsatra.android.service.offline.OfflineEvaluatorController
import com.talsatra.android.service.offline.ReevaluationResult
import com.talsatra.android.utils.SingleLiveEvent
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

open class ReactSitesHomeViewModel @Inject constructor(
    private val offlineFormManagerFactory: OfflineFormManagerFactory,
    private val offlineEvaluatorController: OfflineEvaluatorController,
    private val fileManager: FileManager
) : ViewModel() {
    /**
     * Holds the delete and rename subscriptions so onCleared can cancel any that are still
     * running.
     */
    private val disposables = CompositeDisposable()

    private val offlineSubmitSuccessEvent = SingleLiveEvent<Boolean>()
    private val offlineDeleteSuccessLiveEvent = SingleLiveEvent<Boolean>()
    /**
     * Carries the React Native callback passed to forceRefresh, not a flag, so the observer
     * receives it.
     */
    private val forceRefreshLiveEvent = SingleLiveEvent<Callback>()
    private val closeSuccessLiveEvent = SingleLiveEvent<Boolean>()
    private val expressionErrorSuccessLiveEvent = SingleLiveEvent<ExpressionError>()

    open val offlineSubmitSuccess: SingleLiveEvent<Boolean>
        get() = offlineSubmitSuccessEvent

    open val offlineDeleteSuccess: LiveData<Boolean>
        get() = offlineDeleteSuccessLiveEvent

    open val forceRefresh: LiveData<Callback>
        get() = forceRefreshLiveEvent

    open val closeSuccess: LiveData<Boolean>
        get() = closeSuccessLiveEvent

    open val expressionErrorSuccess: LiveData<ExpressionError>
        get() = expressionErrorSuccessLiveEvent

    /**
     * postValue delivers later on the main thread, so observers get the event after discard has
     * already been called.
     */
    open fun onOfflineFormSubmitted(offlineFormUuid: String) {
        offlineSubmitSuccessEvent.postValue(true)
        offlineEvaluatorController.discard(offlineFormUuid)
    }

    /**
     * A null UUID skips deletion but still posts close. Close is posted without waiting for the
     * asynchronous delete.
     */
    open fun onCloseForm(offlineFormUuid: String?) {
        offlineFormUuid?.let { deleteOfflineForm(it) }
        closeSuccessLiveEvent.postValue(true)
    }

    /**
     * The manager is fetched on the calling thread, and only the delete itself runs on IO.
     * Failures are only logged, so false is never posted.
     */
    open fun deleteOfflineForm(offlineFormUuid: String) {
        val manager = offlineFormManagerFactory[offlineFormUuid]
        disposables.add(
            Single.fromCallable { manager.deleteOfflineForm() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { offlineDeleteSuccessLiveEvent.postValue(true) },
                    { Timber.e(it, "Error deleting sites offline form") })
        )
    }

    /**
     * Completable.fromCallable ignores what updateFormName returns. Errors are only logged.
     */
    open fun updateFormTitle(offlineFormUuid: String, offlineFormTitle: String) {
        val manager = offlineFormManagerFactory[offlineFormUuid]
        disposables.add(
            Completable.fromCallable { manager.updateFormName(offlineFormTitle) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { Timber.d("Successfully updated form title") },
                    { Timber.e(it, "Error updating pending sites offline form title") })
        )
    }

    /**
     * Downloaded files are cleared even with a null UUID. With a UUID, the delete starts
     * asynchronously and the evaluator is discarded without waiting for it.
     */
    open fun discardChanges(offlineFormUuid: String?) {
        fileManager.clearDownloadedFiles()
        offlineFormUuid?.let {
            deleteOfflineForm(it)
            offlineEvaluatorController.discard(offlineFormUuid)
        }
    }

    /**
     * The refresh event is posted as soon as discardChanges returns, which may be before the IO
     * delete has finished.
     */
    fun forceRefresh(offlineFormUuid: String?, refreshErrorCallback: Callback) {
        discardChanges(offlineFormUuid)
        forceRefreshLiveEvent.postValue(refreshErrorCallback)
    }

    /**
     * Bundles the result, callback and error map into one ExpressionError, so a single observer
     * receives all three.
     */
    open fun onExpressionError(result: ReevaluationResult, callback: Callback, errorMap: ReadableMap) {
        expressionErrorSuccessLiveEvent.postValue(ExpressionError(result, callback, errorMap))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
