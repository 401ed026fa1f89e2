/*
 * Turns an encrypted push message into a system notification for a known account and, for task
 * links, triggers a task feed refresh. showNotification decrypts the payload, parses it into a
 * PushNotification and checks the user and server against stored accounts. It then posts the
 * notification, schedules a refresh and logs an analytics event. Failures end in a log line or a
 * silent return, never an exception to the caller.
 */
package com.talsatra.android

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.talsatra.android.background.OfflineFormType
import com.talsatra.android.background.OfflineFormsDownloadWorker
import com.talsatra.android.database.SitesTaskRepository
import com.talsatra.android.model.Account
import com.talsatra.android.model.PushNotification
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FileService
import com.talsatra.android.service.PendingIntentFlagProvider
import com.talsatra.android.service.SessionManager
import com.talsatra.android.ui.LinksToAppActivity
import com.talsatra.android.utils.Debouncer

import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class DefaultPushNotificationService @Inject constructor(
    private val cryptographer: FirebaseCryptographer,
    private val context: Context,
    private val preferences: TalsatraPreferences,
    private val accountsProvider: AccountsProvider,
    private val fileService: FileService,
    private val session: SessionManager,
    private val analyticsService: AnalyticsService,
    private val sitesTaskRepository: SitesTaskRepository
) : PushNotificationService {

    /**
     * One Debouncer per service instance; every refresh request is passed to it under the same
     * key.
     */
    private val debouncer = Debouncer()

    /**
     * All three entries (key, iv, payload) must be present. A null or empty map, a missing entry,
     * a decryption error or an empty decrypted text all return without posting anything.
     */
    override fun showNotification(data: Map<String, String>?) {
        if (data.isNullOrEmpty()) {
            return
        }

        val encryptedSecretKey = data[KEY_ENCRYPTED_SECRET_KEY]
        val iv = data[KEY_VECTOR]
        val encryptedPayload = data[KEY_PAYLOAD]

        if (encryptedSecretKey == null || iv == null || encryptedPayload == null) {
            return
        }

        // Any decryption exception is logged and becomes an empty string, which the check below
        // treats as no payload.
        val decryptedPayload = try {
            decryptPayload(encryptedPayload, iv, encryptedSecretKey)
        } catch (e: Exception) {
            Timber.e(e, "Cannot decrypt the payload")
            ""
        }

        if (decryptedPayload.isEmpty()) {
            return
        }

        // Parse errors and runtime failures in the steps below land in this catch and are only
        // logged.
        try {
            val pushNotificationModel = PushNotification.fromJson(decryptedPayload)
            // Pushes for a user/server pair with no stored account are dropped silently.
            if (accountsProvider.containsAccount(
                    pushNotificationModel.user,
                    pushNotificationModel.serverHost
                )
            ) {
                // The link's hash is the notification id, so a second push with the same link
                // replaces the first notification.
                val requestCode = pushNotificationModel.link.hashCode()
                val bitmap = fetchAvatar(pushNotificationModel)
                val notificationManager = NotificationManagerCompat.from(context)
                // Posting comes before the refresh and the metric, so the notification is still
                // shown if either later step throws.
                notificationManager.notify(
                    requestCode,
                    buildNotification(
                        pushNotificationModel.title,
                        pushNotificationModel.body,
                        pushNotificationModel.link,
                        pushNotificationModel.user,
                        bitmap
                    )
                )

                refreshTaskFeed(
                    pushNotificationModel.user,
                    pushNotificationModel.serverHost,
                    pushNotificationModel.link
                )

                logPushNotificationMetric(pushNotificationModel.link)
            }
        } catch (e: Exception) {
            Timber.e(e.message)
        }
    }

    /**
     * Classifies the push for analytics by whether its link matches the session's process-task URI
     * template. A null template throws here, and showNotification catches it after the
     * notification is already posted.
     */
    private fun logPushNotificationMetric(notificationModelLink: String) {
        val isTaskNotification = session.processTaskUriTemplate!!.matches(notificationModelLink)

        if (isTaskNotification) {
            analyticsService.logPushNotificationsEvent(TASK)
        } else {
            analyticsService.logPushNotificationsEvent(NOT_A_TASK)
        }
    }

    /**
     * Uses the default channel id from resources, with BigTextStyle so long bodies can expand.
     * Tapping auto-cancels the notification, and its sound and defaults come from preferences.
     */
    private fun buildNotification(
        title: String,
        content: String,
        link: String,
        user: String,
        avatar: Bitmap?
    ): Notification {
        val builder =
            NotificationCompat.Builder(context, context.resources.getString(R.string.default_channel_id))
                .setSmallIcon(R.drawable.talsatra_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content).setBigContentTitle(title))
                .setColor(ContextCompat.getColor(context, R.color.app_primary_color))
                .setAutoCancel(true)
                .setContentIntent(
                    buildIntentForLink(
                        Uri.parse(link),
                        user
                    )
                )
                .setSound(preferences.getNotificationRingtone())
                .setDefaults(preferences.notificationDefaults)

        if (avatar != null) {
            builder.setLargeIcon(avatar)
        }
        return builder.build()
    }

    /**
     * Opens LinksToAppActivity as a VIEW of the link, with the user and LINK_PROCESSED set to
     * false as extras.
     */
    private fun buildIntentForLink(link: Uri, user: String): PendingIntent {
        val intent = Intent(context, LinksToAppActivity::class.java)
        intent.data = link
        intent.putExtra("EXTRA_USER", user)
        intent.putExtra("LINK_PROCESSED", false)
        intent.action = Intent.ACTION_VIEW
        return PendingIntent.getActivity(
            context,
            2,
            intent,
            PendingIntentFlagProvider().getPendingIntentFlags()
        )
    }

    /**
     * A parse or download failure is logged and yields null, so the notification is still built
     * without a large icon.
     */
    private fun fetchAvatar(model: PushNotification): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            if (model.hasAvatar()) {
                val uri = Uri.parse(model.avatar)
                bitmap = fileService.downloadAvatar(uri)
            }
        } catch (e: Exception) {
            Timber.e(e.message)
        }

        return bitmap
    }

    /**
     * Tries decryption without padding first and falls back to the padded variant only on
     * GeneralSecurityException. Other exceptions, or a failing fallback, propagate to
     * showNotification.
     */
    @Throws(Exception::class)
    private fun decryptPayload(encryptedPayload: String, iv: String, encryptedSecretKey: String): String {
        try {
            return cryptographer.decryptPayloadWithoutPadding(encryptedPayload, iv, encryptedSecretKey)
        } catch (exception: GeneralSecurityException) {
            return cryptographer.decryptPayload(encryptedPayload, iv, encryptedSecretKey)
        }
    }

    /**
     * Needs an initialized session, a push for the current account's user and server, and a
     * task-template link. Because of the && order, the template is dereferenced only after the
     * first two checks pass. Matching requests go to the debouncer with a 3-second delay.
     */
    private fun refreshTaskFeed(user: String, serverHost: String, link: String) {
        val shouldRefreshTaskFeed =
            session.isInitialized &&
                    isNotificationForCurrentAccount(user, serverHost, accountsProvider.currentAccount) &&
                    session.processTaskUriTemplate!!.matches(link)
        if (shouldRefreshTaskFeed) {
            debouncer.debounce(
                TASK_DOWNLOAD_DEBOUNCE_KEY,
                { refreshTaskFeedsAndDownloadNewOfflineTasks() },
                TASK_DOWNLOAD_DELAY_SEC.toLong(),
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * Refetches both default task feeds, then queues a one-time worker to download offline task
     * forms.
     */
    private fun refreshTaskFeedsAndDownloadNewOfflineTasks() {
        Timber.d("Refreshing current task feed and offline task feed")
        sitesTaskRepository.fetchDefaultTempoTasks()
        sitesTaskRepository.fetchDefaultTasks()
        OfflineFormsDownloadWorker.queueOneTimeWorker(
            OfflineFormType.TASK,
            false,
            accountsProvider
        )
    }

    /**
     * A null current account never matches.
     */
    private fun isNotificationForCurrentAccount(user: String, serverHost: String, currentAccount: Account?): Boolean {
        return currentAccount != null
                && currentAccount.isSameUser(user)
                && currentAccount.isSameServer(serverHost)
    }

    companion object {
        /**
         * Data-map keys for the encrypted secret key, the initialization vector and the
         * ciphertext.
         */
        private const val KEY_ENCRYPTED_SECRET_KEY = "key"
        private const val KEY_VECTOR = "iv"
        private const val KEY_PAYLOAD = "payload"

        private const val TASK_DOWNLOAD_DEBOUNCE_KEY = "OFFLINE_TASK_DOWNLOAD"
        private const val TASK_DOWNLOAD_DELAY_SEC = 3
        private const val TASK = "task"
        private const val NOT_A_TASK = "not_a_task"
    }
}
