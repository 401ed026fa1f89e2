/*
 * Runs as a WorkManager job that cleans up the current account's offline forms. It first restores
 * every backup form that is pending submission. It then deletes recoverable forms that are tempo
 * actions or whose last re-evaluation was more than 30 days ago, skipping any form the tracker
 * reports as in use. Finally it logs the remaining recoverable count to analytics and posts
 * PendingFormsChanged on the main thread. A process-wide AtomicBoolean in the companion keeps two
 * runs from overlapping, and queueOneTimeWorker enqueues a run with exponential backoff.
 */
package com.talsatra.android.ui.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talsatra.android.TalsatraApplication
import com.talsatra.android.Utils
import com.talsatra.android.background.events.PendingFormsChanged
import com.talsatra.android.database.AccountDataDbProvider
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.database.OfflineFormTable
import com.talsatra.android.model.TalsatraLargeCountOfRecoverableFormsException
import com.talsatra.android.model.RecoveredOfflineFormsException
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.ActiveOfflineFormsTracker
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FormService
import com.talsatra.android.service.offline.OfflineEvaluatorController
import com.squareup.otto.Bus
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

open class OfflineFormsCleanupWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    @Inject
    lateinit var accountDataDbProvider: AccountDataDbProvider

    @Inject
    lateinit var offlineEvaluatorController: OfflineEvaluatorController

    @Inject
    lateinit var offlineFormManagerFactory: OfflineFormManagerFactory

    @Inject
    lateinit var formService: FormService

    @Inject
    lateinit var accountsProvider: AccountsProvider

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var activeOfflineFormsTracker: ActiveOfflineFormsTracker

    /**
     * Injection must come first, since every lateinit field below throws if it is read before
     * being set.
     */
    override fun doWork(): Result {
        (applicationContext as TalsatraApplication).applicationComponent.inject(this)

        // Only one cleanup may run at a time; a concurrent request is retried later
        if (running.getAndSet(true)) {
            // For requests built by queueOneTimeWorker, this retry waits with exponential backoff
            // starting at 10 seconds.
            return Result.retry()
        }
        // The finally block clears the flag even when a step throws, so a failed run never blocks
        // later runs; the exception still propagates out of doWork.
        try {
            val account = accountsProvider.currentAccount
            val formTable = accountDataDbProvider[account].offlineFormTable
            // Backup restores run before recoverable forms are examined, so restored forms are
            // never removed in this pass.
            for (backupFormId in formTable.backupFormsPendingSubmission) {
                restoreAndDeleteBackupForm(backupFormId)
            }
            processRecoverableForms(formTable)

            // The post is launched and not awaited, so success can be returned before the event
            // reaches subscribers.
            CoroutineScope(Dispatchers.Main).launch { bus.post(PendingFormsChanged()) }
        } finally {
            running.set(false)
        }
        return Result.success()
    }

    private fun restoreAndDeleteBackupForm(backupFormUuid: String) {
        // Strip the backup suffix to get the original form uuid
        val uuidWithoutBackup = backupFormUuid.substring(0, backupFormUuid.length - OfflineForm.BACKUP.length)
        formService.restoreFromBackup(uuidWithoutBackup)
    }

    private fun processRecoverableForms(formTable: OfflineFormTable) {
        // This one snapshot is handed to both cleanup passes, so the second pass does not see
        // deletions made by the first.
        val toRecover = formTable.recoverableForms
        if (toRecover.isEmpty()) {
            return
        }
        cleanupOfflineTempoActions(toRecover)
        cleanupStaleAndInactiveOfflineForms(toRecover)
        // This re-reads the table, so the logged counts reflect only the forms left after both
        // deletion passes.
        logRecoverableFormsData(formTable)
    }

    private fun cleanupOfflineTempoActions(recoverableForms: List<OfflineForm>) {
        for (form in recoverableForms) {
            // Forms that are open elsewhere are never deleted here; a breadcrumb records each
            // skip.
            if (activeOfflineFormsTracker.isFormInUse(form.formUuid)) {
                analyticsService.dropBreadCrumb("OfflineFormsCleanupWorker", "cleanupOfflineTempoActions", "form in use: ${form.formUuid}")
                continue
            }

            if (form.offlineFormType == OfflineForm.PersistedOfflineFormType.TEMPO_ACTION) {
                val offlineFormManager = offlineFormManagerFactory[form.formUuid]
                offlineFormManager.deleteOfflineForm()
            }
        }
    }

    private fun logRecoverableFormsData(formTable: OfflineFormTable) {
        val recoverableForms = formTable.recoverableForms
        // This can be empty even though processRecoverableForms saw forms, because the cleanup
        // passes may have deleted all of them.
        if (!recoverableForms.isEmpty()) {
            analyticsService.logOfflineFormsRecovered(recoverableForms.size)
            analyticsService.logErrorToFirebase(RecoveredOfflineFormsException(recoverableForms.size))
        }
        // With 6 remaining forms, both exceptions are logged, and the second one carries a
        // per-form summary.
        if (recoverableForms.size > 5) {
            analyticsService.logErrorToFirebase(TalsatraLargeCountOfRecoverableFormsException(recoverableForms.size, serializeFormsForLogging(recoverableForms)))
        }
    }

    private fun serializeFormsForLogging(recoverableForms: List<OfflineForm>) =
            recoverableForms.joinToString(", ", "[", "]") {
                // The elapsed time is in milliseconds, and -1 marks a form that has never been
                // re-evaluated.
                val timeSinceLastReEval = if (it.lastReeval != null) (System.currentTimeMillis() - it.lastReeval.time) else -1L
                "{id: ${it.formUuid}, timeSinceLastReEval: $timeSinceLastReEval, formStatus: ${it.status.name}}"
            }

    private fun cleanupStaleAndInactiveOfflineForms(recoverableForms: List<OfflineForm>) {
        for (form in recoverableForms) {
            if (activeOfflineFormsTracker.isFormInUse(form.formUuid)) {
                analyticsService.dropBreadCrumb("OfflineFormsCleanupWorker", "cleanupStaleAndUnusedNonTaskForms", "form in use: ${form.formUuid}")
                continue
            }
            val offlineFormManager = offlineFormManagerFactory[form.formUuid]

            val daysSinceLastReeval = Utils.daysSince(form.lastReeval)
            // The comparison is strict, so a result of exactly 30 keeps the form and 31 deletes
            // it.
            if (daysSinceLastReeval > DAYS_30) {
                analyticsService.dropBreadCrumb("OfflineFormsCleanupWorker", "cleanupStaleAndUnusedNonTaskForms", "deleting stale form: ${form.formUuid}, $daysSinceLastReeval days old")
                offlineFormManager.deleteOfflineForm()
            }
        }
    }

    companion object {
        /**
         * The flag is shared by every worker instance in the process; doWork sets it atomically
         * and clears it when the run finishes.
         */
        val running = AtomicBoolean(false)
        private const val DAYS_30 = 30

        fun queueOneTimeWorker(context: Context) {
            val cleanupWorkRequest = OneTimeWorkRequest.Builder(OfflineFormsCleanupWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000L, TimeUnit.MILLISECONDS)
                    .build()
            Timber.d("Enqueuing OneTimeWork Request id=%s", cleanupWorkRequest.id)
            WorkManager.getInstance(context).enqueue(cleanupWorkRequest)
        }
    }
}
