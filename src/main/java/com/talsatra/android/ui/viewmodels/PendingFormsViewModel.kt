/*
 * Drives the pending forms screen and sends every result to the UI as LiveData, mostly one-shot
 * events. A tapped form goes to a conflict dialog, to a backup-then-open path for modern static
 * forms, or straight to a legacy open event. Deletion takes two steps: showDeleteDialog records
 * the target, and deletePendingFormConfirmed deletes it on an IO thread, cleans up account data
 * and posts the row position. Forced submission hands a WorkManager request to
 * OfflineSubmissionWorker.forceSubmit, and an atomic flag blocks overlapping runs until the
 * observed work finishes.
 */
package com.talsatra.android.ui.viewmodels

import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.R
import com.talsatra.android.Utils
import com.talsatra.android.background.OfflineSubmissionWorker
import com.talsatra.android.database.AccountDataDbProvider
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.model.Account
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FormService
import com.talsatra.android.service.SessionManager
import com.talsatra.android.utils.SingleLiveEvent
import com.google.common.annotations.VisibleForTesting
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import timber.log.Timber

class PendingFormsViewModel @Inject constructor(
    private val formService: FormService,
    private val offlineFormManagerFactory: OfflineFormManagerFactory,
    private val sessionManager: SessionManager,
    private val accountsProvider: AccountsProvider,
    private val accountDataProvider: AccountDataDbProvider,
    private val application: Application,
    private val analyticsService: AnalyticsService,
    private val preferences: TalsatraPreferences) : ViewModel() {
    /**
     * Set by showDeleteDialog and read by deletePendingFormConfirmed; null means no delete awaits
     * confirmation, so confirming then does nothing.
     */
    private var currentDeletePendingForm: DeletePendingForm? = null
    /**
     * Holds the backup and delete subscriptions and the actions that remove work observers;
     * disposing it in onCleared stops callbacks after the ViewModel is gone.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    val isLoading: LiveData<Boolean>
        get() = isLoadingLiveData

    private val isLoadingLiveData = MutableLiveData<Boolean>()
    private val showDeleteDialogLiveData = SingleLiveEvent<Boolean>()
    private val showConflictDialogLiveData = SingleLiveEvent<OfflineForm>()
    private val entryDeletedLiveData = SingleLiveEvent<Int>()
    internal val reactPendingFormLoadedLiveData = SingleLiveEvent<OpenPendingForm>()
    private val legacyPendingFormLoadedLiveData = SingleLiveEvent<OpenPendingForm>()
    val onShowDeleteDialog: LiveData<Boolean>
        get() = showDeleteDialogLiveData

    val onShowConflictDialog: LiveData<OfflineForm>
        get() = showConflictDialogLiveData

    val entryDeleted: LiveData<Int>
        get() = entryDeletedLiveData

    /**
     * Modern static forms need a backup and evaluator setup first, so they open later through
     * reactPendingFormLoaded; every other UI type opens at once through legacyPendingFormLoaded.
     */
    fun viewPendingForm(entry: OfflineForm) {
        analyticsService.logPendingFormsOpened(entry.formUuid)
        if (entry.uiType === OfflineForm.UiType.MODERN_STATIC_FORM) {
            createBackupAndViewForm(entry)
        } else {
            legacyPendingFormLoadedLiveData.postValue(OpenPendingForm(entry))
        }
    }

    /**
     * Reads the status from the form held by the manager, not from the passed entry; checkNotNull
     * throws IllegalStateException if the manager has no form.
     */
    private fun hasModernStaticFormChanged(entry: OfflineForm): Boolean {
        val offlineFormManager = offlineFormManagerFactory[entry.formUuid]
        val offlineForm = checkNotNull(offlineFormManager.offlineForm)
        return offlineForm.status === OfflineForm.OfflineFormStatus.FORM_CHANGED && entry.uiType === OfflineForm.UiType.MODERN_STATIC_FORM
    }

    /**
     * A changed modern static form is not opened here; the conflict dialog receives the entry and
     * the UI decides what follows.
     */
    fun onItemClicked(entry: OfflineForm) {
        if (hasModernStaticFormChanged(entry)) {
            showConflictDialogLiveData.postValue(entry)
        } else {
            viewPendingForm(entry)
        }
    }

    fun createBackupAndViewForm(entry: OfflineForm) {
        // Loading turns on before the work starts, and doFinally turns it off after both success
        // and error.
        isLoadingLiveData.postValue(true)
        // The callable runs only once subscribed, on the IO scheduler; it creates the backup
        // before preparing the evaluator and returns the backup UUID only for logging.
        val finishedBackup = Single.fromCallable {
            val offlineForm = offlineFormManagerFactory[entry.formUuid].offlineForm
            val backupUuid = formService.createReactBackupPendingForm(offlineForm)
            formService.initializeOfflineEvaluatorToOpenForm(entry.formUuid, offlineForm)
            backupUuid
        }.doFinally { isLoadingLiveData.postValue(false) }.subscribeOn(Schedulers.io())
        // There is no observeOn, so these callbacks run on the IO thread, which is why postValue
        // is used; on error nothing is posted and the form stays closed.
        disposables.add(finishedBackup.subscribe({ result: String? ->
            Timber.d("Created a copy of Form with UUID=%s to be used when the user discards the pending form. Backup form UUID=%s", entry.formUuid, result)
            reactPendingFormLoadedLiveData.postValue(OpenPendingForm(entry))
        }, { exception: Throwable? ->
            Timber.e(exception, "Error while creating an editable copy for Pending Form with UUID=%s", entry.formUuid)
        }))
    }

    /**
     * The position is echoed back through entryDeleted so the UI can remove that row.
     */
    fun showDeleteDialog(offlineFormUuid: String, position: Int) {
        currentDeletePendingForm = DeletePendingForm(offlineFormUuid, position)
        showDeleteDialogLiveData.postValue(true)
    }

    fun deletePendingFormConfirmed() {
        currentDeletePendingForm?.let {
            val offlineFormManager = offlineFormManagerFactory[it.offlineFormUuid]
            val offlineForm = offlineFormManager.offlineForm
            // The task id is taken from the form before the deletion below runs.
            val taskId = if (Utils.isATask(offlineForm)) {
                Utils.getTaskIdFromForm(offlineForm)
            } else {
                null
            }
            // Deletion runs on the IO scheduler, and the success callback runs on that thread too.
            val deleted = Single.fromCallable { offlineFormManager.deleteOfflineForm() }.subscribeOn(Schedulers.io())
            disposables.add(deleted.subscribe({ _ ->
                sessionManager.markTasksRefreshNeeded()
                analyticsService.logUserDeletedPendingForm()
                val currentAccount = accountsProvider.currentAccount
                // Without a current account the cleanup is skipped and entryDeleted is not posted,
                // although the form is already deleted.
                if (currentAccount != null) {
                    val accountDataDb = accountDataProvider[currentAccount]
                    accountDataDb.deleteUnusedSystemRuleBundles(sessionManager.offlineBundleVersion)
                    accountDataDb.deleteUnusedSystemCalendars()
                    if (taskId != null) {
                        deleteSubmittedTaskFromPreferences(currentAccount, taskId)
                    }
                    entryDeletedLiveData.postValue(it.position)
                }
            }, { throwable: Throwable? ->
                Timber.e(throwable, "Error while deleting Pending Form with UUID=%s", it.offlineFormUuid)
            }))
            // Runs right after subscribing, before deletion finishes; the callbacks use the
            // captured it, not the cleared field.
            dismissDeletePendingForm()
        }
    }

    /**
     * Reads, edits and writes back the account's extra data so this task id no longer counts as
     * pending.
     */
    private fun deleteSubmittedTaskFromPreferences(account: Account, taskId: Int?) {
        val extraData = preferences.getAccountsExtraData(account.id)
        extraData.removePendingTaskId(taskId)
        preferences.updateExtraData(account.id, extraData)
    }

    fun dismissDeletePendingForm() {
        currentDeletePendingForm = null
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * getAndSet checks and sets the flag in one atomic step, so a call during a running submission
     * returns without queueing a second request; only the work observer clears it.
     */
    fun forceSubmitForms() {
        if (forceSubmissionRunning.getAndSet(true)) {
            return
        }
        forceSubmissionStartedLiveEvent.postValue(true)
        analyticsService.logForceSubmitButtonTapped()
        // Asks for expedited work but falls back to ordinary work when the expedited quota is used
        // up; the constraint makes it wait for network.
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(OfflineSubmissionWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(OfflineSubmissionWorker.forceSubmitInputData)
            .setConstraints(OfflineSubmissionWorker.networkRequiredConstraint).build()
        // The observer is attached by the request id before the request is handed to forceSubmit.
        observeForceSubmitWorkRequest(oneTimeWorkRequest.id)
        analyticsService.dropBreadCrumb("PendingFormsViewModel", "forceSubmitForms", "Queueing expedited submission request.")
        OfflineSubmissionWorker.forceSubmit(oneTimeWorkRequest)
    }

    /**
     * observeForever has no lifecycle owner, so the observer removes itself once the work
     * finishes, and the disposable removes it if the ViewModel is cleared first.
     */
    fun observeForceSubmitWorkRequest(workId: UUID) {
        val workManager = WorkManager.getInstance(application)
        val workStatusLiveData = workManager.getWorkInfoByIdLiveData(workId)
        val observer = object : Observer<WorkInfo?> {
            override fun onChanged(workInfo: WorkInfo?) {
                // Only a finished state (succeeded, failed or cancelled) releases the flag;
                // enqueued, running and blocked updates are ignored.
                if (workInfo != null && workInfo.state.isFinished) {
                    forceSubmissionRunning.set(false)
                    workStatusLiveData.removeObserver(this)
                }
            }
        }
        workStatusLiveData.observeForever(observer)
        disposables.add(Disposables.fromAction { workStatusLiveData.removeObserver(observer) })
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful add-account auth result that carries data is handled; a missing extra
        // yields -1 and is ignored.
        if (requestCode == Utils.toRequestId(R.id.in_app_browser_auth_add_account) && resultCode == RESULT_OK && data != null) {
            val type = data.getIntExtra("ACCOUNTS_UPDATE_TYPE", -1)
            // Re-submit once the user has re-authenticated after a forced submission attempt
            if (type == 2) {
                Timber.d("User has been re-authenticated due to a session timeout encountered during a forced submission attempt. The forms are now being re-submitted.")
                forceSubmitForms()
            }
        }
    }

    /**
     * A var marked for tests, so tests can inspect or replace the flag.
     */
    @VisibleForTesting
    var forceSubmissionRunning = AtomicBoolean(false)
    val forceSubmissionStarted: LiveData<Boolean>
        get() = forceSubmissionStartedLiveEvent
    private val forceSubmissionStartedLiveEvent = SingleLiveEvent<Boolean>()

    val reactPendingFormLoaded: LiveData<OpenPendingForm>
        get() {
            return reactPendingFormLoadedLiveData
        }

    val legacyPendingFormLoaded: LiveData<OpenPendingForm>
        get() = legacyPendingFormLoadedLiveData

    class OpenPendingForm(val offlineForm: OfflineForm)
    /**
     * The position is later posted through entryDeleted once the delete succeeds.
     */
    class DeletePendingForm constructor(val offlineFormUuid: String, val position: Int)
}
