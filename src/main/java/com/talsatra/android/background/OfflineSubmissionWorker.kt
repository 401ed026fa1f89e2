/*
 * Schedules and runs background submission of pending offline forms through WorkManager. The
 * companion builds periodic requests and network-constrained one-time requests, and passes the
 * one-time ones through queueWork, which enqueues them under a single unique name unless a worker
 * is already running. Each doWork takes the shared running flag, waits for application startup,
 * injects its dependencies, then asks PendingFormSubmitter about network, account and pending
 * forms before submitting. Each check maps to success, retry or failure, and a force flag from the
 * input data is handed to the submitter.
 */
package com.talsatra.android.background

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.talsatra.android.TalsatraApplication
import com.talsatra.android.R
import com.talsatra.android.service.AnalyticsService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import timber.log.Timber

/**
 * Runs pending offline form submissions under WorkManager; one-time and periodic requests use
 * separate unique work names.
 */
class OfflineSubmissionWorker(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {

    companion object {
        private const val FORCE_SUBMIT = "forceSubmit"
        private const val UNIQUE_WORK_NAME = "BackgroundOfflineSubmitter"
        private const val ONE_TIME_WORK_NAME = "BackgroundOfflineSubmitterOneTime"
        /**
         * Process-wide flag so only one doWork submits at a time; the doWork that set it clears it
         * in finally on every exit.
         */
        private val running = AtomicBoolean(false)
        /**
         * Base delay for one-time requests; with the EXPONENTIAL policy, WorkManager waits about
         * 2, then 4, then 8 minutes between successive retries.
         */
        private const val RETRY_INTERVAL_MINUTES = 2L
        val forceSubmitInputData: Data = Data.Builder()
                .put(FORCE_SUBMIT, true)
                .build()
        /**
         * Shared by the one-time requests built in queueOfflineSubmissionWorker;
         * startPeriodicWorker builds an equivalent constraint of its own.
         */
        val networkRequiredConstraint: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        /**
         * Computed once when the companion is first loaded and fixed for the process; the
         * millisecond clock is truncated to Int, so the value can be any Int, including a negative
         * one.
         */
        val NOTIFICATION_ID = System.currentTimeMillis().toInt()

        fun startPeriodicWorker(repeatIntervalMinutes: Long, context: Context, analyticsService: AnalyticsService) {
            analyticsService.dropBreadCrumb("OfflineSubmissionWorker", "startPeriodicWorker")
            Timber.d("The OfflineSubmissionWorker has scheduled a task for periodic submissions.")
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val periodicWorkRequest = PeriodicWorkRequest.Builder(OfflineSubmissionWorker::class.java,
                    repeatIntervalMinutes, TimeUnit.MINUTES)
                    .setConstraints(constraints).build()
            // KEEP leaves an already scheduled periodic request untouched, so a later call with a
            // different repeatIntervalMinutes has no effect while the first one exists.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(UNIQUE_WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
        }

        fun queueOfflineSubmissionWorker() {
            Timber.d("The OfflineSubmissionWorker has scheduled a task for a one-time submission.")
            val request = OneTimeWorkRequest.Builder(OfflineSubmissionWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, RETRY_INTERVAL_MINUTES, TimeUnit.MINUTES)
                    .setConstraints(networkRequiredConstraint)
                    .build()
            queueWork(request)
        }

        /**
         * Takes a caller-built request, such as one carrying forceSubmitInputData, and applies the
         * same running check as the regular path.
         */
        fun forceSubmit(request: OneTimeWorkRequest) {
            Timber.d("The OfflineSubmissionWorker has initiated an immediate, forced submission task.")
            queueWork(request)
        }

        private fun queueWork(request: OneTimeWorkRequest) {
            // The no-argument getInstance relies on WorkManager already being initialized.
            val workManager = WorkManager.getInstance()
            if (running.get()) {
                // A worker is already running; cancel this request unless it is already cancelled
                val workInfo = workManager.getWorkInfoById(request.id).get()
                if (workInfo != null && workInfo.state != WorkInfo.State.CANCELLED) {
                    workManager.cancelWorkById(request.id)
                }
            } else {
                // REPLACE cancels any pending or running work under ONE_TIME_WORK_NAME and
                // enqueues this request in its place.
                workManager
                        .beginUniqueWork(ONE_TIME_WORK_NAME, ExistingWorkPolicy.REPLACE, request).enqueue()
            }
        }
    }

    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var submitter: PendingFormSubmitter
    /**
     * Built in each worker's constructor from the default channel id and handed out only through
     * getForegroundInfoAsync.
     */
    val notification: Notification = NotificationCompat.Builder(appContext, appContext.getString(R.string.default_channel_id))
            .setSmallIcon(R.drawable.talsatra_notification)
            .setContentTitle(appContext.getString(R.string.offline_form_force_submission)).build()

    /**
     * Returns an already completed future, so WorkManager gets the foreground notification without
     * waiting; every worker uses the same NOTIFICATION_ID.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val future = SettableFuture.create<ForegroundInfo>()
        future.set(ForegroundInfo(NOTIFICATION_ID, notification))
        return future
    }

    override fun doWork(): Result {
        // Reporting success means this duplicate run is finished and not rescheduled; pending
        // forms are left to the worker that holds the flag.
        if (running.getAndSet(true)) {
            Timber.d("OfflineSubmissionWorker task will not run because another worker is already in progress.")
            return Result.success()
        }
        try {
            val talsatraApplication = applicationContext as TalsatraApplication
            // Retries until the application has finished onCreate, because the injection below
            // needs its component.
            if (!talsatraApplication.isOnCreateFinished()) {
                return Result.retry()
            }
            // Must precede every use of submitter and analyticsService, which are lateinit and
            // stay unset until injected.
            talsatraApplication.getApplicationComponent().inject(this)
            if (!submitter.isNetworkOnline(applicationContext)) {
                return Result.retry()
            }
            if (!submitter.isCurrentAccountAvailable()) {
                // Failure ends this request without further retries.
                return Result.failure()
            }
            if (!submitter.hasFormsToSubmit()) {
                return Result.success()
            }
            // Regular and periodic requests carry no input data, so this defaults to false for
            // them.
            val forceSubmit = inputData.getBoolean(FORCE_SUBMIT, false)
            return if (submitter.submitPendingForms(applicationContext, forceSubmit)) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: SessionNotInitializedException) {
            Timber.d(e, "Session could not be initialized.")
        } catch (e: Exception) {
            Timber.w(e, "Exception caught while submitting pending actions.")
        } finally {
            // Runs on every exit after the flag was taken, including the early returns, so the
            // next worker can proceed.
            running.set(false)
        }
        return Result.retry()
    }
}
