/*
 * Downloads offline actions, tasks and sites data for the current account as WorkManager
 * background work, and publishes the outcome of manual syncs. The companion object builds the
 * input Data and enqueues periodic, one-time or expedited manual requests. doWork reads those
 * extras, injects its dependencies, checks that offline mode is on and the network is online, then
 * runs the selected downloads in the order actions, tasks, sites, blocking on each. Process-wide
 * state lives in lastExecutionTime, which measures minutes between runs. Manual-sync outcomes go
 * to DataSyncStateRepository through setDataSyncState and to analytics through
 * logDataSyncCompleted.
 */
package com.talsatra.android.background

import android.app.Application
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talsatra.android.TalsatraApplication
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.ClientFeatures
import com.talsatra.android.R
import com.talsatra.android.database.CacheControllerProvider
import com.talsatra.android.database.FormsRepository
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.DataSyncStateRepository
import com.talsatra.android.service.LoggingContext
import com.talsatra.android.service.http.InAppBrowserAuthResponseException
import com.talsatra.android.service.receivers.NetworkChangeReceiver
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState
import com.talsatra.android.utils.EnvironmentUtils
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

/**
 * doWork runs synchronously on WorkManager's background thread, so the blockingGet calls below
 * block only that thread.
 */
class OfflineFormsDownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Built once per worker instance in the default notification channel and handed out by
     * getForegroundInfoAsync.
     */
    val notification: Notification =
        NotificationCompat.Builder(appContext, appContext.getString(R.string.default_channel_id))
            .setSmallIcon(R.drawable.talsatra_notification)
            .setContentTitle(appContext.getString(R.string.syncing_offline_data))
            .build()

    /**
     * These lateinit fields are filled only by applicationComponent.inject(this) inside doWork;
     * reading any of them before that call throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var accountsProvider: AccountsProvider

    @Inject lateinit var formsRepository: FormsRepository

    @Inject lateinit var preferences: TalsatraPreferences

    @Inject lateinit var networkChangeReceiver: NetworkChangeReceiver

    @Inject lateinit var cacheControllerProvider: CacheControllerProvider

    @Inject lateinit var analyticsService: AnalyticsService

    @Inject lateinit var dataSyncStateRepository: DataSyncStateRepository

    @Inject lateinit var clientFeatures: ClientFeatures

    /**
     * Supplies the foreground notification used while the expedited manual sync request runs.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        // Returns an already completed future, so WorkManager gets the foreground info without
        // waiting.
        val foregroundInfoSettableFuture: SettableFuture<ForegroundInfo> = SettableFuture.create()
        foregroundInfoSettableFuture.set(ForegroundInfo(NOTIFICATION_ID, notification))
        return foregroundInfoSettableFuture
    }

    override fun doWork(): Result {
        // Missing extras fall back to defaults: updateAll false, isManualSync false, and -1 for
        // the start time and initiator account id.
        val updateAll = inputData.getBoolean(EXTRA_UPDATE_ALL_FORMS, false)
        // Without a downloader type the work fails outright, with no retry.
        val downloaderType = inputData.getString(EXTRA_DOWNLOADER_TYPE) ?: return Result.failure()
        val isManualSync = inputData.getBoolean(EXTRA_IS_MANUAL_SYNC, false)
        // A -1 start time makes logDataSyncCompleted skip its analytics event.
        val manualSyncStartTimeMs = inputData.getLong(EXTRA_MANUAL_SYNC_START_TIME_MS,-1L)
        // With the -1 default, setDataSyncState sees an account mismatch, so a Failed state is
        // reported as Cancelled.
        val initiatorAccountId = inputData.getLong(EXTRA_INITIATOR_ACCOUNT_ID,-1L)
        (applicationContext as TalsatraApplication).applicationComponent.inject(this)
        // Offline mode off counts as success; a manual sync is logged as completed successfully,
        // but no sync state is published.
        if (!formsRepository.isOfflineEnabled) {
            if (isManualSync) {
                logDataSyncCompleted(true, manualSyncStartTimeMs)
            }
            return Result.success()
        }
        val status = networkChangeReceiver.updateAndGetNetworkStatus(applicationContext)
        // Any status other than ONLINE asks WorkManager to reschedule the work with its backoff
        // policy.
        if (status != NetworkChangeReceiverImpl.NetworkStatus.ONLINE) {
            return Result.retry()
        }

        val currentTimeInMillis = System.currentTimeMillis()
        var minutesSinceLastRun: Int? = null
        // The first run in a process leaves minutesSinceLastRun null. Example: last run at
        // 10:00:00 and now 10:45:30 gives 45 minutes.
        if (lastExecutionTime != 0L) {
            minutesSinceLastRun =
                TimeUnit.MILLISECONDS.toMinutes(currentTimeInMillis - lastExecutionTime).toInt()
            Timber.d("Received background intent. Elapsed minutes since last intent: %d", minutesSinceLastRun)
        }
        // Updated before the downloads, so a run that later fails still resets the interval.
        lastExecutionTime = currentTimeInMillis
        // Called before any update request in this run.
        formsRepository.initializeSession(applicationContext)

        // Starts as success; any download returning false turns it into failure, but the remaining
        // downloads still run.
        var result: Result = Result.success()
        val contentTTLHours =
            applicationContext.resources.getInteger(R.integer.cached_action_ttl_hours)
        // valueOf throws IllegalArgumentException for a string that is not an enum constant name;
        // the builders store offlineFormType.name, so their values always convert back.
        val formType = OfflineFormType.valueOf(downloaderType)
        if (formType == OfflineFormType.ALL || formType == OfflineFormType.ACTION) {
            // An update-all run is logged as requested, and any other run as scheduled.
            val loggingContext =
                if (updateAll) LoggingContext.requested() else LoggingContext.scheduled()
            try {
                val isActionsSuccess = formsRepository
                    .updateOfflineActions(
                        loggingContext,
                        true,
                        updateAll,
                        minutesSinceLastRun,
                        contentTTLHours,
                        isManualSync
                    )
                    .blockingGet()
                // A false result marks the run failed but still lets tasks and sites download.
                if (!isActionsSuccess) {
                    result = Result.failure()
                }
            }
            catch (e: InAppBrowserAuthResponseException) {
                // Only manual syncs publish the Failed state; an automatic run just logs the error
                // and fails.
                if (isManualSync) {
                    // Update Failed state if auth session timed out during sync.
                    setDataSyncState(
                        accountsProvider,
                        dataSyncStateRepository,
                        DataSyncState.Failed(e),
                        true,
                        initiatorAccountId
                    )
                    logDataSyncCompleted(false, manualSyncStartTimeMs)
                }
                Timber.e("Session timeout encountered during syncing actions.")
                // Returning here skips tasks, sites, the final state update and the cached-form
                // count.
                return Result.failure()
            }
        }
        // Tasks download for TASK or ALL runs, with the same failure handling as actions.
        if (formType == OfflineFormType.ALL || formType == OfflineFormType.TASK) {
            try {
                val isTasksSuccess = formsRepository
                    .updateOfflineTasks(updateAll, contentTTLHours, isManualSync)
                    .blockingGet()
                if (!isTasksSuccess) {
                    result = Result.failure()
                }
            }
            catch (e: InAppBrowserAuthResponseException) {
                if (isManualSync) {
                    setDataSyncState(
                        accountsProvider,
                        dataSyncStateRepository,
                        DataSyncState.Failed(e),
                        true,
                        initiatorAccountId
                    )
                    logDataSyncCompleted(false, manualSyncStartTimeMs)
                }
                Timber.e("Session timeout encountered during syncing tasks.")
                // A session timeout here also skips sites, the final state and the cached-form
                // analytics.
                return Result.failure()
            }
        }
        // Sites data downloads only for ALL runs, never for a single type.
        if (formType == OfflineFormType.ALL) {
            try {
                val isSitesSuccess = formsRepository.updateSitesData(isManualSync).blockingGet()
                if (!isSitesSuccess) {
                    result = Result.failure()
                }
            }
            catch (e: InAppBrowserAuthResponseException) {
                if (isManualSync) {
                    setDataSyncState(
                        accountsProvider,
                        dataSyncStateRepository,
                        DataSyncState.Failed(e),
                        true,
                        initiatorAccountId
                    )
                    logDataSyncCompleted(false, manualSyncStartTimeMs)
                }
                Timber.e("Session timeout encountered during syncing sites.")
                // Same early exit as for actions and tasks; any earlier failure recorded in result
                // is superseded.
                return Result.failure()
            }
        }

        // Only ALL runs publish a final state, and automatic ALL runs publish too, passing
        // isManualSync false; result is always success or failure here, so the mapping never
        // yields null.
        if (clientFeatures.enableManualDataSync() && formType == OfflineFormType.ALL) {
            // Update final data sync state when background syncing is complete.
            setDataSyncState(
                accountsProvider,
                dataSyncStateRepository,
                dataSyncStateForWorkerResult(result),
                isManualSync,
                initiatorAccountId
            )
        }

        // Counts forms cached for the current account, which may differ from the initiator
        // account.
        val cacheController = cacheControllerProvider.get(accountsProvider.currentAccount)
        val totalCachedForms =
            (cacheController.cachedOfflineActions.size
                    + cacheController.cachedOfflineTasks.size)
        analyticsService.logNumberOfCachedForms(totalCachedForms)
        if (isManualSync) {
            // Success is judged by comparing result with a fresh Result.success().
            logDataSyncCompleted(result == Result.success(), manualSyncStartTimeMs)
        }
        return result
    }

    /**
     * Retry, or any other result, maps to null, which setDataSyncState rejects with an error log
     * and no update.
     */
    private fun dataSyncStateForWorkerResult(result: Result): DataSyncState? {
        if (result == Result.success()) {
            return DataSyncState.Success
        } else if (result == Result.failure()) {
            return DataSyncState.Failed()
        }
        return null
    }

    private fun logDataSyncCompleted(success: Boolean, startTimeMs: Long) {
        // -1 is the default when no start time was sent, as in automatic runs.
        if (startTimeMs == -1L) {
            return
        }
        // Whole seconds are truncated. Example: start 1000 ms and now 4750 ms gives 3750 ms, which
        // is reported as 3 seconds.
        val durationSeconds =
            (System.currentTimeMillis() - startTimeMs)
                .toDuration(DurationUnit.MILLISECONDS)
                .inWholeSeconds.toInt()
        analyticsService.logDataSyncCompleted(success, durationSeconds)
    }

    /**
     * Extra keys must match between the builders below and doWork's reads.
     */
    companion object {
        const val EXTRA_UPDATE_ALL_FORMS = "EXTRA_UPDATE_ALL_FORMS"
        const val EXTRA_DOWNLOADER_TYPE = "EXTRA_DOWNLOADER_TYPE"
        /**
         * The stored key string differs from the constant's name; changing either value stops
         * doWork from finding start times put in already enqueued work data.
         */
        const val EXTRA_MANUAL_SYNC_START_TIME_MS = "EXTRA_START_TIME_MS"
        const val EXTRA_IS_MANUAL_SYNC = "EXTRA_IS_MANUAL_SYNC"
        const val EXTRA_INITIATOR_ACCOUNT_ID = "EXTRA_INITIATOR_ACCOUNT_ID"
        /**
         * Shared by every periodic enqueue, so only one periodic request exists under this name.
         */
        private const val UNIQUE_WORK_NAME = "BackgroundOfflineFormDownloader"
        /**
         * Kept only in memory for the process and not persisted; a fresh process starts again at 0
         * and reports no elapsed minutes.
         */
        private var lastExecutionTime: Long = 0

        /**
         * Notification id for the foreground notification, derived from the time the class is loaded.
         */
        private val NOTIFICATION_ID = System.currentTimeMillis().toInt()
        /**
         * Used by the periodic request; doWork still checks connectivity on its own before
         * downloading.
         */
        private val networkRequiredConstraint =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        /**
         * Manual data requests every form type, forces update-all and records the start time for
         * duration analytics.
         */
        @JvmStatic fun buildManualDataSyncData(startTime: Long, accountId: Long) =
            Data.Builder()
                .putBoolean(EXTRA_UPDATE_ALL_FORMS, true)
                .putString(EXTRA_DOWNLOADER_TYPE, OfflineFormType.ALL.name)
                .putBoolean(EXTRA_IS_MANUAL_SYNC, true)
                .putLong(EXTRA_INITIATOR_ACCOUNT_ID, accountId)
                .putLong(EXTRA_MANUAL_SYNC_START_TIME_MS, startTime)
                .build()

        /**
         * Automatic data carries no manual flag or start time, so doWork treats the run as
         * non-manual and skips duration logging.
         */
        @JvmStatic fun buildAutomaticDataSyncData(updateAllForms: Boolean, offlineFormType: OfflineFormType, accountId: Long) =
            Data.Builder()
                .putBoolean(EXTRA_UPDATE_ALL_FORMS, updateAllForms)
                .putString(EXTRA_DOWNLOADER_TYPE, offlineFormType.name)
                .putLong(EXTRA_INITIATOR_ACCOUNT_ID, accountId)
                .build()

        /**
         * Enqueues the unique periodic download for the current account, keeping an already scheduled one.
         */
        fun startPeriodicWorker(repeatIntervalMinutes: Long, accountsProvider: AccountsProvider) {
            // If there's no account, just don't try and download anything
            // TODO think about running this for all accounts, currently only running for the current account
            val account = accountsProvider.currentAccount ?: return

            // The account check comes first here, so with no account nothing is logged about
            // tests.
            if (EnvironmentUtils.isRunningTest()) {
                Timber.i("Tests are running, periodic form download task will not be started.")
                return
            }
            // No update-all flag is stored, so periodic runs read false and use the scheduled
            // logging context; a null account id throws at the !! operator.
            val data =
                Data.Builder()
                    .putString(EXTRA_DOWNLOADER_TYPE, OfflineFormType.ALL.name)
                    .putLong(EXTRA_INITIATOR_ACCOUNT_ID, account.id!!)
                    .build()
            // WorkManager clamps periodic intervals below its 15-minute minimum up to that
            // minimum.
            val offlineFormsDownloadPeriodicWorker =
                PeriodicWorkRequestBuilder<OfflineFormsDownloadWorker>(
                    repeatIntervalMinutes,
                    TimeUnit.MINUTES
                )
                    .setConstraints(networkRequiredConstraint)
                    .setInputData(data)
                    .build()
            Timber.d("Enqueuing UniquePeriodic Work id=%s", offlineFormsDownloadPeriodicWorker.id)
            // With KEEP an existing request under this name stays, so a new interval takes effect
            // only after that work is cancelled.
            WorkManager.getInstance()
                .enqueueUniquePeriodicWork(
                    UNIQUE_WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    offlineFormsDownloadPeriodicWorker
                )
        }

        /**
         * Enqueues a one-time download for the current account once a network is connected.
         */
        fun queueOneTimeWorker(
            offlineFormType: OfflineFormType,
            updateAllForms: Boolean,
            accountsProvider: AccountsProvider
        ) {
            // The test check comes before the account lookup, the reverse of startPeriodicWorker.
            if (EnvironmentUtils.isRunningTest()) {
                Timber.w("Running test. Will not start one time task")
                return
            }

            // If there's no account, just don't try and download anything
            // TODO think about running this for all accounts, currently only running for the current account
            val account = accountsProvider.currentAccount ?: return
            // Set input data for the work request
            val data = buildAutomaticDataSyncData(updateAllForms, offlineFormType, account.id!!)
            // Builds the same constraint as networkRequiredConstraint, in a new instance.
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val oneTimeWorkRequest =
                OneTimeWorkRequestBuilder<OfflineFormsDownloadWorker>()
                    .setConstraints(constraints)
                    .setInputData(data)
                    .build()
            Timber.d("Enqueuing OneTimeWork Request id=%s", oneTimeWorkRequest.id)
            // Not unique work, so repeated calls queue separate downloads that may run at the same
            // time.
            WorkManager.getInstance().enqueue(oneTimeWorkRequest)
        }

        fun startManualDataSync(
            dataSyncStateRepository: DataSyncStateRepository,
            accountsProvider: AccountsProvider,
            application: Application
        ) {
            // Throws if there is no current account or it has no id.
            val currentAccount = accountsProvider.currentAccount!!
            // Expedited when quota allows, otherwise run as regular work.
            val manualSyncWorkRequest =
                OneTimeWorkRequestBuilder<OfflineFormsDownloadWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(
                        buildManualDataSyncData(System.currentTimeMillis(), currentAccount.id!!)
                    ).build()
            // No network constraint is set; an offline device makes doWork return retry instead.
            Timber.d("The OfflineFormsDownloadWorker has initiated an expedited manual data sync task.")
            // InProgress is published before enqueueing, so observers see the sync start at once,
            // before the worker runs.
            dataSyncStateRepository.updateStateAndNotify(
                DataSyncState.InProgress, true, currentAccount.id!!
            )
            // Uses the given application to get the WorkManager instance, unlike the other enqueue
            // methods.
            WorkManager.getInstance(application).enqueue(manualSyncWorkRequest)
        }

        private fun setDataSyncState(
            accountsProvider: AccountsProvider,
            dataSyncStateRepository: DataSyncStateRepository,
            dataSyncState: DataSyncState?,
            isManualSync: Boolean,
            initiatorAccountId: Long
        ) {
            val currentAccount = accountsProvider.currentAccount
            // With no current account or a null state, nothing is published.
            if (currentAccount == null || dataSyncState == null) {
                Timber.e("Sync state update failed because currentAccount: $currentAccount or dataSyncState: $dataSyncState is null.")
                return
            }
            val currentAccountId = currentAccount.id
            // A failure is rewritten as Cancelled when the account changed. Example: initiator 7,
            // current 9, Failed reports Cancelled for account 7, while Success reports Success for
            // account 7.
            if ((currentAccountId == null || initiatorAccountId != currentAccountId)
                && dataSyncState is DataSyncState.Failed
            ) {
                Timber.e("Failure during data sync due to account mismatch. state: $dataSyncState, initiator: $initiatorAccountId, current: ${currentAccount.id}")
                dataSyncStateRepository.updateStateAndNotify(
                    DataSyncState.Cancelled, isManualSync, initiatorAccountId
                )
            } else {
                // Update when the account matches, or when the state is not a failure
                dataSyncStateRepository.updateStateAndNotify(
                    dataSyncState, isManualSync, initiatorAccountId
                )
            }
        }

        /**
         * Resets the elapsed-time tracking so the next doWork reports no minutes since the last
         * run.
         */
        @JvmStatic
        fun resetStateForTesting() {
            lastExecutionTime = 0
        }
    }
}
