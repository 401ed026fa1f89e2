/*
 * Drives a React-rendered form screen and keeps the form's offline copy, backup and evaluator in
 * step with what the user does. `initialize` stores the form's context, and every later action
 * reads it. Submit, save, discard, force refresh, activity chaining and going back each run their
 * database or file work on the RxJava io scheduler. On success they discard the offline evaluator,
 * usually drop the form from the active-forms tracker, and post an event that the screen observes.
 * All subscriptions are gathered in one `CompositeDisposable`, which is disposed when the
 * ViewModel is cleared.
 */
package com.talsatra.android.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.Utils
import com.talsatra.android.database.CacheControllerProvider
import com.talsatra.android.database.CachedResponseTable.OfflineFormState
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.database.OfflineForm.OfflineFormStatus
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.model.ExpressionError
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.ActiveOfflineFormsTracker
import com.talsatra.android.service.FileManager
import com.talsatra.android.service.FormService
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.offline.OfflineEvaluatorController
import com.talsatra.android.service.offline.ReevaluationResult
import com.talsatra.android.ui.fragments.ReactSailFragment.ReactType
import com.talsatra.android.utils.SingleLiveEvent
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Name of the response header that holds the hash of a cached offline form; `forceRefresh` reads
 * it from the cached response so the old hash can be reported after the form is fetched again.
 */
private const val RESPONSE_OFFLINE_FORM_HASH_HEADER = "X-Talsatra-Offline-Cached-Form-Hash"

class ReactSailViewModel @Inject constructor(
    private val offlineFormManagerFactory: OfflineFormManagerFactory,
    private val formService: FormService,
    private val fileManager: FileManager,
    private val session: SessionManager,
    private val offlineEvaluatorController: OfflineEvaluatorController,
    private val cacheControllerProvider: CacheControllerProvider,
    private val accountsProvider: AccountsProvider,
    private val activeOfflineFormsTracker: ActiveOfflineFormsTracker,
    private val preferences: TalsatraPreferences
) : ViewModel() {

    /**
     * This data class is used to store the result of a force refresh for a react ui.
     * In case the opened form was offline we also store its previous offline form state and its previous hash.
     */
    data class ForceRefreshResult(val offlineFormUuid: String?,
                                  val previousOfflineFormState: OfflineFormState?,
                                  val previousFormHash: String?)

    /**
     * A null value means the open form has no offline copy, and most cleanup steps are then
     * skipped. `onOfflineFormSubmitted` and `offlineSaveAndFinish` use `!!`, so they must only be
     * called when this is set. `forceRefresh` replaces it with the uuid the server fetch returns.
     */
    private var offlineFormUuid: String? = null
    private var entryId: String? = null
    /**
     * These two flags use `Delegates.notNull`, so reading them before `initialize` throws
     * `IllegalStateException`.
     */
    private var isAction: Boolean by Delegates.notNull()
    private var isFormPendingSubmission: Boolean by Delegates.notNull()
    private var formUri: Uri? = null
    private var title: String? = null
    private var reactType: ReactType? = null

    /**
     * Holds every background subscription so `onCleared` can dispose them together.
     */
    private val disposables = CompositeDisposable()

    private val showActionCompletedToastEvent = SingleLiveEvent<Boolean>()
    val showActionCompletedToast: LiveData<Boolean> get() = showActionCompletedToastEvent

    private val offlineDismissSuccessLiveEvent = SingleLiveEvent<OfflineFormStatus>()
    val offlineDismissSuccess: LiveData<OfflineFormStatus> get() = offlineDismissSuccessLiveEvent

    private val offlineSaveSuccessLiveEvent = SingleLiveEvent<Boolean>()
    val offlineSaveSuccess: LiveData<Boolean> get() = offlineSaveSuccessLiveEvent

    private val goToPreviousPlaceEvent = SingleLiveEvent<Boolean>()
    val goToPreviousPlaceSuccess: LiveData<Boolean> get() = goToPreviousPlaceEvent

    private val discardLiveEvent = SingleLiveEvent<Boolean>()
    val discardSuccess: LiveData<Boolean> get() = discardLiveEvent

    private val activityChainLiveEvent = SingleLiveEvent<Boolean>()
    val activityChainSuccess: LiveData<Boolean> get() = activityChainLiveEvent

    private val expressionErrorLiveEvent = SingleLiveEvent<ExpressionError>()
    val expressionErrorSuccess: LiveData<ExpressionError> get() = expressionErrorLiveEvent

    /**
     * Progress and title are plain `MutableLiveData`, so they keep their latest value and hand it
     * to an observer that subscribes again, for example after a configuration change.
     */
    private val showProgressIndicatorEvent = MutableLiveData<Boolean>()
    val showProgressIndicator: LiveData<Boolean> get() = showProgressIndicatorEvent

    private val updateTitleEvent = MutableLiveData<String>()
    val updateTitle: LiveData<String> get() = updateTitleEvent

    /**
     * May carry null: forms that are not `ACTION_OR_TASK` post null without fetching anything.
     */
    private val forceRefreshSuccessEvent = SingleLiveEvent<ForceRefreshResult>()
    val forceRefreshSuccess: LiveData<ForceRefreshResult> get() = forceRefreshSuccessEvent

    /**
     * Must run before any other call, because it sets the `notNull` flags. It ends by publishing
     * the title, which may also rename the stored offline form.
     */
    fun initialize(offlineFormUuid: String?, isAction: Boolean, isFormPendingSubmission: Boolean, title: String?, formUri: Uri?, reactType: ReactType, entryId: String?) {
        this.offlineFormUuid = offlineFormUuid
        this.entryId = entryId
        this.isAction = isAction
        this.isFormPendingSubmission = isFormPendingSubmission
        this.formUri = formUri
        this.title = title
        this.reactType = reactType
        updateFormTitle(this.title, this.reactType)
    }

    private fun updateFormTitle(title: String?, reactType: ReactType?) {
        // A null or empty title falls back to the title `formService` derives from `formUri`. If
        // that is also null, nothing is posted and the database is left alone.
        val formTitle = if (title.isNullOrEmpty()) formService.getReactUiTitle(formUri) else title
        formTitle ?: return
        updateTitleEvent.postValue(formTitle)
        // Only an offline action or task form stores its name in the database. The rename runs on
        // the io scheduler, and a failure is only logged.
        if (offlineFormUuid != null && reactType == ReactType.ACTION_OR_TASK) {
            val updateSingle = Single
                    .fromCallable { offlineFormManagerFactory.get(offlineFormUuid!!).updateFormName(formTitle) }
                    .subscribeOn(Schedulers.io())
            disposables.add(updateSingle.subscribe(
                    { Timber.d("Updated form title in the database") },
                    { e -> Timber.e(e, "Error when updating form title in the database") }
            ))
        }
    }

    /**
     * Unlike `updateFormTitle`, this only updates the screen and never writes the name to the
     * offline form. Null and empty titles are ignored.
     */
    fun updateTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            updateTitleEvent.postValue(title)
        }
    }

    fun onLoadFinished() = showProgressIndicatorEvent.postValue(false)

    /* Remove this form's offline evaluator */
    private fun discardOfflineEvaluator() {
        offlineEvaluatorController.discard(offlineFormUuid)
    }

    fun onOfflineFormSubmitted() {
        // The status is read here, before any background work, so the dismiss event reports the
        // status the form had when it was submitted.
        val offlineFormManager = offlineFormManagerFactory.get(offlineFormUuid!!)
        val offlineForm = offlineFormManager.offlineForm
        val currentOfflineFormStatus = offlineForm?.status
        // The `markFormAsEdited` call runs synchronously on the calling thread, before the
        // background step starts.
        if (isFormPendingSubmission) {
            // A form that is already pending submission is marked as edited.
            offlineFormManager.markFormAsEdited()
        }

        // There is no `observeOn`, so the callbacks below run on the io thread. That is why events
        // are sent with `postValue`.
        val updateOnSubmit = Single.fromCallable {
            if (Utils.isATask(offlineForm)) {
                persistSubmittedTaskToPreferences(offlineForm, preferences)
            }
            formService.deleteBackupForm(offlineFormUuid)
        }.subscribeOn(Schedulers.io())

        // On error the failure is only logged: no event is posted and the evaluator and tracker
        // entry stay in place.
        disposables.add(updateOnSubmit.subscribe(
                {
                    /* Remove this form's offline evaluator */
                    discardOfflineEvaluator()
                    activeOfflineFormsTracker.removeForm(offlineFormUuid)
                    offlineDismissSuccessLiveEvent.postValue(currentOfflineFormStatus)
                },
                { e -> Timber.e(e, "Error when updating the offline form uuid on submission") }
        ))
    }

    /**
     * Adds the task id to the selected account's pending task ids in the preferences. It does
     * nothing if either the account id or the task id is null. An `IOException` while reading or
     * writing the extra data is logged, and the id is not recorded.
     */
    private fun persistSubmittedTaskToPreferences(offlineForm: OfflineForm?, preferences: TalsatraPreferences) {
        val taskId = Utils.getTaskIdFromForm(offlineForm)
        val selectedAccountId = preferences.selectedAccountId
        if (selectedAccountId != null && taskId != null) {
            try {
                val accountsExtraData = preferences.getAccountsExtraData(selectedAccountId)
                accountsExtraData.addPendingTaskId(taskId)
                preferences.updateExtraData(selectedAccountId, accountsExtraData)
            } catch (e: IOException) {
                Timber.e("Failed to update account extra data to include submitted task. id: %s", taskId)
            }
        }
    }

    fun goToPreviousPlace(taskSubmitted: Boolean) {
        // An action shows the completion toast instead of editing feeds. Feed entries are removed
        // only for a submitted task that has a non-blank `entryId`.
        if (isAction) {
            showActionCompletedToastEvent.postValue(true)
        } else if (taskSubmitted && !Utils.isStringBlank(entryId)) {
            for (feed in session.validFeeds) {
                feed.removeEntry(entryId)
            }
        }
        // With no offline copy there is nothing to delete, so navigation is signalled at once.
        if (offlineFormUuid == null) {
            goToPreviousPlaceEvent.postValue(taskSubmitted)
            return
        }
        val deleteDisposable = Completable
                .fromAction {
                    offlineFormUuid?.let { offlineFormManagerFactory.get(it).deleteOfflineForm() }
                    formService.deleteBackupForm(offlineFormUuid)
                }
                .subscribeOn(Schedulers.io())
        // The success and error branches do the same cleanup and post the same event, so
        // navigation goes ahead even when the offline form or backup could not be deleted.
        disposables.add(deleteDisposable.subscribe(
                {
                    discardOfflineEvaluator()
                    activeOfflineFormsTracker.removeForm(offlineFormUuid)
                    goToPreviousPlaceEvent.postValue(taskSubmitted)
                },
                { e ->
                    Timber.e(e, "Error deleting offline form")
                    discardOfflineEvaluator()
                    activeOfflineFormsTracker.removeForm(offlineFormUuid)
                    goToPreviousPlaceEvent.postValue(taskSubmitted)
                }
        ))
    }

    fun onExpressionError(result: ReevaluationResult?, callback: Callback?, errorMap: ReadableMap?) {
        // Bundles the failed reevaluation, the JS callback and the error map into one event, so
        // the screen can report the error and answer the callback.
        expressionErrorLiveEvent.postValue(ExpressionError(result, callback, errorMap))
    }

    fun offlineSaveAndFinish() {
        // Saving happens synchronously on the calling thread. Only the backup deletion after it
        // runs on the io scheduler, and the saved-success event is posted only after that deletion
        // succeeds.
        offlineFormManagerFactory
                .get(offlineFormUuid!!)
                .saveOfflineForm()
        val updateOnSubmit = Single.fromCallable { formService.deleteBackupForm(offlineFormUuid) }
                .subscribeOn(Schedulers.io())

        disposables.add(updateOnSubmit.subscribe(
                {
                    /* Remove this form's offline evaluator */
                    discardOfflineEvaluator()
                    offlineSaveSuccessLiveEvent.postValue(true)
                },
                { e -> Timber.e(e, "Error when updating the offline form uuid on save") }
        ))
    }

    fun forceRefresh(errorCallback: Callback?) {

        // Downloaded files are cleared for every form type, including the early-return case just
        // below.
        fileManager.clearDownloadedFiles()
        if (reactType != ReactType.ACTION_OR_TASK) {
            forceRefreshSuccessEvent.postValue(null)
            return
        }

        // The indicator is hidden here only on failure, through `onLoadFinished`. On success the
        // event is posted with the indicator still shown.
        showProgressIndicatorEvent.postValue(true)

        val refreshDisposable = Single.fromCallable {
            // Here an empty uuid also counts as online, while most other methods test only for
            // null.
            val isOldFormOffline = !offlineFormUuid.isNullOrEmpty()
            val oldOfflineFormState: OfflineFormState?
            val oldFormHash: String?
            if (isOldFormOffline) {
                // If we are currently looking at an offline form:
                // delete the old offline form
                offlineFormManagerFactory.get(offlineFormUuid!!).deleteOfflineForm()
                /* Remove this form's offline evaluator */
                discardOfflineEvaluator()
                activeOfflineFormsTracker.removeForm(offlineFormUuid)

                // get the offline form state and the hash of the previous form from a cached response.
                val previousResponse = cacheControllerProvider.get(accountsProvider.currentAccount).getCachedResponse(formUri.toString())
                val previousResponseHeaders = previousResponse?.httpHeaders
                oldFormHash = previousResponseHeaders?.getFirst(RESPONSE_OFFLINE_FORM_HASH_HEADER)
                oldOfflineFormState = previousResponse?.offlineFormState
            } else {
                oldFormHash = null
                oldOfflineFormState = null
            }

            // get form/form hash from server
            val formResult = formService.retrieveAndStoreForm(formUri, isAction, isOldFormOffline, offlineFormUuid)
            ForceRefreshResult(formResult?.offlineFormUuid, oldOfflineFormState, oldFormHash)
        }.subscribeOn(Schedulers.io())

        disposables.add(refreshDisposable.subscribe(
                { formResult: ForceRefreshResult? ->
                    offlineFormUuid = formResult?.offlineFormUuid
                    // Re-running the title update with the stored title writes the name into the
                    // newly stored offline form, if the fetch created one.
                    updateFormTitle(title, ReactType.ACTION_OR_TASK)
                    forceRefreshSuccessEvent.postValue(formResult)
                },
                { e ->
                    Timber.e(e, "Error when force fetching the form")
                    onLoadFinished()
                    // The error callback is invoked with no arguments.
                    errorCallback?.invoke()
                }
        ))
    }

    fun discardChanges() {

        fileManager.clearDownloadedFiles()

        // With no offline copy there is no backup to restore, so the discard is reported straight
        // away.
        if (offlineFormUuid == null) {
            discardLiveEvent.postValue(true)
            return
        }

        restoreFromBackupIfExists()
    }

    private fun restoreFromBackupIfExists() {
        // On error nothing is posted, so the screen gets no discard event, and the evaluator and
        // tracker entry stay in place.
        val restoreDisposable = Single.fromCallable { formService.restoreFromBackup(offlineFormUuid) }
                .subscribeOn(Schedulers.io())

        disposables.add(restoreDisposable.subscribe(
                {
                    /* Remove this form's offline evaluator */
                    discardOfflineEvaluator()
                    activeOfflineFormsTracker.removeForm(offlineFormUuid)
                    discardLiveEvent.postValue(true)
                },
                { e -> Timber.e(e, "Error restoring backup form") }
        ))
    }

    fun onActivityChain() {
        // The `markTasksRefreshNeeded` call is made only for task forms, not for actions.
        if (!isAction) {
            session.markTasksRefreshNeeded()
        }

        // The callable ends with `true` so it always emits a non-null value. RxJava 2 fails a
        // `Single.fromCallable` that returns null, and `also` would yield null for an online form.
        val deleteDisposable = Single
                .fromCallable {
                    offlineFormUuid?.also { uuid ->
                        offlineFormManagerFactory.get(uuid).deleteOfflineForm()
                        formService.deleteBackupForm(offlineFormUuid)
                    }
                    true
                }
                .subscribeOn(Schedulers.io())
        disposables.add(deleteDisposable.subscribe(
                {
                    discardOfflineEvaluator()
                    activeOfflineFormsTracker.removeForm(offlineFormUuid)
                    activityChainLiveEvent.postValue(true)
                },
                { e -> Timber.e(e, "Error deleting offline form") }
        ))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the subscriptions keeps their callbacks from posting events after the screen's
        // ViewModel is gone.
        disposables.dispose()
    }

}
