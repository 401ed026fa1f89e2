/*
 * Downloads the offline forms for actions and tasks, plus the sites data, and keeps the
 * per-account response cache in step with what the server currently marks as offline-enabled. Each
 * public update method wraps its work in an RxJava Single built with fromCallable, so nothing runs
 * until it is subscribed. The Boolean result is true only when every item was fetched without
 * error. The update methods rethrow InAppBrowserAuthResponseException and log other exceptions,
 * folding them into a false result. Actions and tasks are fetched only once the session holds a
 * type service, and cached responses that are no longer listed are deleted after each pass.
 */
package com.talsatra.android.database

import android.content.Context
import android.net.Uri
import com.talsatra.android.background.BusUtils
import com.talsatra.android.model.CachedResponse
import com.talsatra.android.model.Feed
import com.talsatra.android.model.FeedEntry
import com.talsatra.android.model.FeedEntryCategory
import com.talsatra.android.model.Task
import com.talsatra.android.model.actions.Action
import com.talsatra.android.model.actions.ActionFacade
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.FeedService
import com.talsatra.android.service.FormService
import com.talsatra.android.service.LoggingContext
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.SitesService
import com.talsatra.android.service.TemplateFactory
import com.talsatra.android.service.http.HttpUtils
import com.talsatra.android.service.http.InAppBrowserAuthResponseException
import com.talsatra.android.service.offline.SailEnvironmentService
import com.talsatra.android.utils.LocaleProvider
import com.talsatra.android.utils.OfflineDataFetchTimer
import com.talsatra.uri.SitesPageUriTemplate
import com.squareup.otto.Bus
import io.reactivex.Single
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/** Downloads and caches the offline forms of actions and tasks, and the sites data. */
class FormsRepositoryImpl
@Inject
constructor(
    private val accountsProvider: AccountsProvider,
    private val sessionManager: SessionManager,
    private val feedService: FeedService,
    private val formService: FormService,
    private val cacheProvider: CacheControllerProvider,
    private val sitesTaskRepository: SitesTaskRepository,
    private val templates: TemplateFactory,
    private val bus: Bus,
    private val sailEnvironmentService: SailEnvironmentService,
    private val offlineDataFetchTimer: OfflineDataFetchTimer,
    private val localeProvider: LocaleProvider
) : FormsRepository {

    companion object {
        /**
         * The semaphore sits in the companion object, so it is shared by every instance of this
         * class and lets only one updateOfflineTasks pass run at a time.
         */
        private val lock = Semaphore(1)
    }

    override val isOfflineEnabled
        get() = sessionManager.isOfflineEnabled

    // Returns at once when the session already has a type service. Otherwise it fetches the
    // bootstrap feed, initializes the session, then the type service, and only then reads the
    // session's URI template provider to cache dynamic offline data. Any failure, including an
    // auth exception, is only logged, so the update methods below may then find no type service
    // and return false.
    override fun initializeSession(context: Context) {
        if (sessionManager.typeService != null) {
            return
        }
        Timber.d("No session present, loading Feed.")
        try {
            val feed = feedService.fetchCurrentAccountBootstrap()
            sessionManager.initializeSession(feed)
            sessionManager.initializeTypeService(context)

            val locale = localeProvider.appLocale()
            sailEnvironmentService.cacheDynamicOfflineData(sessionManager.uriTemplateProvider, locale)
        } catch (e: Exception) {
            Timber.e(e, "Error while trying to download offline forms. Giving up.")
        }
    }

    @Suppress("detekt.ComplexMethod")
    override fun updateOfflineActions(
        loggingContext: LoggingContext,
        forceRefresh: Boolean,
        updateAllForms: Boolean,
        minutesSinceLastRequest: Int?,
        ttlHours: Int
    ): Single<Boolean> {
        // Delegates to the full overload with isManualSync set to false.
        return updateOfflineActions(loggingContext, forceRefresh, updateAllForms, minutesSinceLastRequest, ttlHours, false)
    }

    override fun updateOfflineActions(
        loggingContext: LoggingContext,
        forceRefresh: Boolean,
        updateAllForms: Boolean,
        minutesSinceLastRequest: Int?,
        ttlHours: Int,
        isManualSync: Boolean
    ): Single<Boolean> {
        return Single.fromCallable {
            var allOfflineActionsAndAttachmentsUpdated = true
            // Without a type service nothing is attempted and the pass reports failure.
            if (sessionManager.typeService == null) {
                return@fromCallable false
            }
            val actionsUrl = sessionManager.actionsUrl
            // A session with no actions URL has nothing to fetch, so this counts as success rather
            // than failure.
            if (actionsUrl == null) {
                Timber.w("Actions URL not present in the session, not retrieving offline Actions.")
                return@fromCallable true
            }
            // Available actions are re-fetched only when forced or when the session has none yet.
            // If the fetch fails, the previous session value, which may be null, is kept and the
            // result is marked false.
            if (forceRefresh || sessionManager.availableActions == null) {
                try {
                    val loggingContextWithSinceLastRequest =
                        loggingContext.withMinutesSinceLastRequest(minutesSinceLastRequest)
                    sessionManager.availableActions =
                        feedService.getAvailableActions(actionsUrl, loggingContextWithSinceLastRequest, isManualSync)
                } catch (e: InAppBrowserAuthResponseException) {
                    throw e
                } catch (e: Exception) {
                    allOfflineActionsAndAttachmentsUpdated = false
                    Timber.e(e, "Error while retrieving the available actions.")
                }
            }
            val availableActions = sessionManager.availableActions
            val actions = mutableListOf<String>()
            // The current account's cache controller is read here and handed to updateActions,
            // which reads cached entries from it and deletes stale ones.
            val cachedResponse = cacheProvider.get(accountsProvider.currentAccount)
            if (availableActions == null) {
                Timber.w("No tempo actions found in session, moving onto site actions.")
            } else {
                // The URL list combines offline-enabled tempo actions with offline-enabled site
                // pages. For example, two offline actions and one offline page give three URLs.
                actions.addAll(getOfflineEnabledActions(availableActions.actions))
            }
            actions.addAll(getOfflineEnabledSiteActions())
            // An empty list skips the download step, and the flag is returned unchanged.
            if (actions.isEmpty()) {
                Timber.w("No offline actions found in session, nothing to cache.")
            } else if (!updateActions(updateAllForms, actions, loggingContext, ttlHours, cachedResponse,
                    isManualSync)) {
                allOfflineActionsAndAttachmentsUpdated = false
            }
            return@fromCallable allOfflineActionsAndAttachmentsUpdated
        }
    }

    override fun updateSitesData(isManualSync: Boolean): Single<Boolean> {
        return Single.fromCallable {
            try {
                // A missing account reports false before any request is made.
                val currentAccount = accountsProvider.currentAccount ?: return@fromCallable false
                val sessionBootstrapUrl = currentAccount.serverWithContext
                    .buildUpon()
                    .appendEncodedPath(HttpUtils.removeLeadingSlash("/rest/a/bootstrap/latest/session"))
                    .build()
                // A bootstrap failure is only logged, so sites are still cached from whatever
                // discoverable sites the session already holds.
                try {
                    SitesService.fetchSessionBootstrap(sessionBootstrapUrl, templates, sessionManager, isManualSync)
                } catch (authException: InAppBrowserAuthResponseException) {
                    throw authException
                } catch (e: Exception) {
                    Timber.e(e, "Failed to fetch session bootstrap.")
                }
                // A site with a null urlStub throws at the !! operator. The outer catch turns that
                // into false, and no site gets cached.
                return@fromCallable cacheSites(
                    sessionManager.discoverableSites.map { it.urlStub!! }.toSet(),
                    isManualSync
                )
            } catch (i: InAppBrowserAuthResponseException) {
                throw i
            } catch (e: Exception) {
                Timber.e(e, "Failed to cache sites.")
                return@fromCallable false
            }
        }
    }

    // Keeps only Action instances that are offline-enabled and drops every other facade. The
    // formHref strings it returns are the same keys later looked up in the cache.
    private fun getOfflineEnabledActions(facades: List<ActionFacade>): List<String> {
        return facades
            .filter { it is Action && it.isOfflineEnabled }
            .map { it as Action }
            .map { it.formHref.toString() }
    }

    // Brackets the downloads with the timer's start and completed calls. The completed call
    // receives the number of actions attempted, which is zero when none were selected.
    private fun updateActions(
        downloadAllForms: Boolean,
        availableActions: List<String>,
        loggingContext: LoggingContext,
        ttlHours: Int,
        cache: CacheController,
        isManualSync: Boolean
    ): Boolean {
        var allOfflineActionsAndAttachmentsUpdated = true
        offlineDataFetchTimer.offlineFormsAndAttachmentsDownloadStarted()
        val cachedOfflineActions = cache.getCachedOfflineActions()
        val actionsToUpdate =
            try {
                getActionsToUpdate(
                    downloadAllForms,
                    ttlHours,
                    availableActions,
                    cachedOfflineActions.toMutableMap(),
                    cache
                )
            } catch (e: Exception) {
                Timber.e(e, "Error while trying to update the items in the Action URL list.")
                // When selection fails, nothing is downloaded and the flag is left as it was.
                emptyList<String>()
            }
        if (actionsToUpdate.isEmpty()) {
            Timber.d("No actions marked for update.")
        } else {
            for (actionUrl in actionsToUpdate) {
                try {
                    val cachedOfflineAction: CachedResponse? = cachedOfflineActions[actionUrl]
                    // The previous response's form hash and offline state are passed along with
                    // the request. Both are null for an action that has never been cached.
                    val mobileOfflineFormsCacheHash =
                        cachedOfflineAction?.httpHeaders?.getFirst("X-Talsatra-Offline-Cached-Form-Hash")
                    val offlineFormStatus = formService.cacheOfflineFormAndAttachments(
                        Uri.parse(actionUrl),
                        loggingContext, false,
                        mobileOfflineFormsCacheHash,
                        cachedOfflineAction?.offlineFormState,
                        isManualSync
                    )
                    // A status that reports an error marks the pass as failed, but the loop still
                    // moves on to the remaining actions.
                    if (offlineFormStatus.isError) {
                        allOfflineActionsAndAttachmentsUpdated = false
                    }
                    Timber.d("Retrieved Offline Action form for %s", actionUrl)
                } catch (authResponseException: InAppBrowserAuthResponseException) {
                    throw authResponseException
                } catch (e: Exception) {
                    allOfflineActionsAndAttachmentsUpdated = false
                    Timber.e(e, "Error while trying to download action for %s", actionUrl)
                }
            }
        }
        offlineDataFetchTimer.offlineFormsAndAttachmentsDownloadCompleted(actionsToUpdate.size)
        return allOfflineActionsAndAttachmentsUpdated
    }

    // For each discoverable site, every offline-enabled page contributes its page URI, built from
    // the site and page stubs, with the account's sign-in token appended. A site whose pages are
    // null contributes nothing.
    private fun getOfflineEnabledSiteActions(): List<String> {
        val actions = mutableListOf<String>()
        val account = accountsProvider.currentAccount
        val template = SitesPageUriTemplate(sessionManager.uriTemplateProvider)
        for (site in sessionManager.discoverableSites) {
            for (page in site.pages ?: emptySet()) {
                if (page.isOfflineEnabled) {
                    actions.add(account?.appendSigninToken(template.getPageUri(site.urlStub, page.urlStub)).toString())
                }
            }
        }
        return actions
    }

    @Suppress("ReturnCount")
    private fun cacheSites(sitesToCache: Set<String>, isManualSync: Boolean): Boolean {
        val currentAccount = accountsProvider.currentAccount ?: return false
        var allSitesCached = true
        for (siteName in sitesToCache) {
            val siteDataUrl = currentAccount.getServerRelativeUri("/rest/a/bootstrap/latest/site/")
                .buildUpon()
                .appendPath(siteName)
                .build()
            try {
                SitesService.fetchSiteData(siteDataUrl, templates, isManualSync)
            } catch (authException: InAppBrowserAuthResponseException) {
                throw authException
            } catch (e: Exception) {
                Timber.e(e, "Failed to fetch siteData. Falling back to fetch site bootstrap.")
                try {
                    // Fall back to fetching the site bootstrap and the navigation layout separately
                    SitesService.fetchSiteBootstrap(siteDataUrl, templates, sessionManager)
                    SitesService.getNavigationLayout(templates, sessionManager, currentAccount, siteName)
                } catch (authException: InAppBrowserAuthResponseException) {
                    throw authException
                } catch (e: Exception) {
                    Timber.e(e, "Failed to cache sites in the background.")
                    allSitesCached = false
                }
            }
        }
        return allSitesCached
    }

    // A positive override caps the cached TTL. For example, ttlHours = 2 gives 7,200,000 ms, so a
    // cached TTL of 86,400,000 becomes 7,200,000, while a cached TTL of 3,600,000 stays at
    // 3,600,000. Zero or a negative value leaves the cached TTL unchanged.
    private fun getTTL(cachedForm: CachedResponse, ttlHours: Int): Long =
        if (ttlHours > 0) minOf(cachedForm.timeToLive, TimeUnit.HOURS.toMillis(ttlHours.toLong())) else cachedForm.timeToLive

    // Uncached URLs are always queued. A cached URL is queued when all forms are requested, when
    // its state asks for a retry, or when it has expired under the effective TTL. Each matched
    // entry is removed from the map, so a URL listed twice is found cached only the first time and
    // its second occurrence is queued as uncached.
    private fun getActionsToUpdate(
        downloadAllForms: Boolean,
        actionTtlOverrideHours: Int,
        availableOfflineActions: List<String>,
        cachedOfflineActions: MutableMap<String, CachedResponse>,
        cache: CacheController
    ): List<String> {
        val actionsToUpdate = mutableListOf<String>()
        for (action in availableOfflineActions) {
            val cachedAction = cachedOfflineActions[action]
            if (cachedAction == null) {
                actionsToUpdate.add(action)
            } else {
                cachedOfflineActions.remove(action)
                val actionTtl = getTTL(cachedAction, actionTtlOverrideHours)
                if (downloadAllForms || cachedAction.offlineFormState.shouldRetry() || cachedAction.isExpired(actionTtl)) {
                    actionsToUpdate.add(action)
                }
            }
        }
        // Whatever is still in the map was cached but is no longer available, so those responses
        // are deleted.
        if (cachedOfflineActions.isNotEmpty()) {
            cache.deleteResponses(*cachedOfflineActions.keys.toTypedArray())
        }
        return actionsToUpdate
    }

    @Suppress("ReturnCount")
    override fun updateOfflineTasks(
        updateAllForms: Boolean,
        ttlHours: Int,
        isManualSync: Boolean
    ): Single<Boolean> {
        // The account is read when the method is called, not when the Single is subscribed.
        val account = accountsProvider.currentAccount
        return Single.fromCallable {
            var allOfflineTasksAndAttachmentsUpdated = true
            // The semaphore is acquired before the try block, so the finally block releases only a
            // permit that was actually taken.
            lock.acquire()
            try {
                try {
                    if (sessionManager.typeService == null) {
                        return@fromCallable false
                    }
                    // A null task list means neither task source could be read, so the pass
                    // reports failure.
                    val missedTasks = fetchOfflineTaskList(isManualSync) ?: return@fromCallable false
                    val cache = cacheProvider.get(account)
                    val cachedOfflineTasks = cache.getCachedOfflineTasks()
                    for (task in missedTasks) {
                        // Tasks that fail this check are skipped and never removed from the cached
                        // map, so any cached form they have is deleted at the end.
                        if (task.isTask && task.isTaskOfflineEnabled && task.isTaskAutoDownloadable) {
                            val taskAcceptUrl = task.taskAcceptUrl
                            // If acceptance fails, the task is skipped before its entry is removed
                            // from the map, so its cached form is deleted too.
                            if (taskAcceptUrl != null) {
                                val acceptSuccess = formService.acceptTask(taskAcceptUrl)
                                if (!acceptSuccess) {
                                    Timber.w("Could not accept task entry %s", task.taskFeedEntryId)
                                    continue
                                }
                            }
                            // The key has the account's sign-in token appended when an account
                            // exists; otherwise the raw form URL is used. It has to match the key
                            // format used when the form was cached.
                            val offlineTaskFormUrl =
                                (account?.appendSigninToken(task.taskFormUrl) ?: task.taskFormUrl).toString()
                            val cachedTask = cachedOfflineTasks[offlineTaskFormUrl]
                            if (cachedTask == null) {
                                // The download call is the left operand of &&, so it still runs
                                // after an earlier task has already failed.
                                allOfflineTasksAndAttachmentsUpdated =
                                    downloadFormAndUpdateUi(
                                        task, task.offlineFormState, null,
                                        isManualSync
                                    ) && allOfflineTasksAndAttachmentsUpdated
                            } else {
                                val taskTtl = getTTL(cachedTask, ttlHours)
                                if (updateAllForms || cachedTask.offlineFormState.shouldRetry() || cachedTask.isExpired(taskTtl)) {
                                    allOfflineTasksAndAttachmentsUpdated =
                                        downloadFormAndUpdateUi(
                                            task,
                                            cachedTask.offlineFormState,
                                            cachedTask.httpHeaders?.getFirst("X-Talsatra-Offline-Cached-Form-Hash"),
                                            isManualSync
                                        ) && allOfflineTasksAndAttachmentsUpdated
                                }
                                // The entry is removed whether or not it was refreshed, which
                                // keeps it out of the deletion below.
                                cachedOfflineTasks.remove(offlineTaskFormUrl)
                            }
                        }
                    }
                    if (cachedOfflineTasks.isNotEmpty()) {
                        cache.deleteResponses(*cachedOfflineTasks.keys.toTypedArray())
                    }
                } catch (authResponseException: InAppBrowserAuthResponseException) {
                    throw authResponseException
                } catch (e: Exception) {
                    // Any other exception ends the pass early. Later tasks are not processed, and
                    // no stale entries are deleted.
                    return@fromCallable false
                }
                return@fromCallable allOfflineTasksAndAttachmentsUpdated
            } finally {
                lock.release()
            }
        }
    }

    // Delegates with isManualSync set to false.
    override fun fetchOfflineTaskList(): List<Task>? = fetchOfflineTaskList(false)

    // Reads up to two sources: the tempo inbox feed when an offline tasks filter exists, and the
    // sites task view when one exists. The sites list wins whenever it is non-null, so inbox tasks
    // are dropped from the result even though their feed is stored in the session. The method
    // returns null when neither source is configured or both fail.
    override fun fetchOfflineTaskList(isManualSync: Boolean): List<Task>? {
        var offlineTasksInboxTasks: List<Task>? = null
        if (sessionManager.offlineAvailableTasksFilter != null) {
            try {
                val filter = sessionManager.offlineAvailableTasksFilter
                val offlineTasksInboxFeed: Feed = feedService.fetchFeed(filter, emptyList(), isManualSync)
                val entries = offlineTasksInboxFeed.entriesAsList
                // Each entry's id is prefixed in place, and the same object is returned as a Task.
                offlineTasksInboxTasks = entries.map { sanitizeTaskId(it) }
                sessionManager.offlineTasksFeed = offlineTasksInboxFeed
            } catch (e: InAppBrowserAuthResponseException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Error in fetching tempo feed for offline.")
            }
        }
        var sitesOfflineTasks: List<Task>? = null
        if (sessionManager.sitesOfflineTaskView != null) {
            try {
                // The default tasks are fetched before the offline tasks, and the offline list is
                // read by blocking on its Single.
                sitesTaskRepository.fetchDefaultTasks(isManualSync)
                sitesOfflineTasks = sitesTaskRepository.fetchOfflineTasks(isManualSync).blockingGet()
            } catch (e: InAppBrowserAuthResponseException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Error in fetching task in sites list for offline.")
            }
        }
        return sitesOfflineTasks ?: offlineTasksInboxTasks
    }

    private fun sanitizeTaskId(feedEntry: FeedEntry): Task {
        feedEntry.id = FeedEntryCategory.TASK.addIdPrefix(feedEntry.id)
        return feedEntry
    }

    @Suppress("ReturnCount")
    private fun downloadFormAndUpdateUi(
        feedEntry: Task,
        currentState: CachedResponseTable.OfflineFormState,
        formHash: String? = null,
        isManualSync: Boolean
    ): Boolean {
        // The session keeps the task's state (by its feed entry id) while it downloads and after, for the task lists.
        val entryId = FeedEntryCategory.TASK.addIdPrefix(feedEntry.taskFeedEntryId)
        // Marks the task as downloading and notifies the main thread before the download starts.
        sessionManager.updateTaskDownloadState(entryId, CachedResponseTable.OfflineFormState.DOWNLOADING)
        BusUtils.postToMainThread(bus, FormsRepository.OfflineFormStateChangedEvent())
        val offlineFormStatus = try {
            sitesTaskRepository.cacheOfflineFormAndAttachments(feedEntry, formHash, currentState, isManualSync)
        } catch (e: Exception) {
            // On an exception the state becomes FORM_DOWNLOAD_FAILED and the exception is
            // rethrown. No event is posted on this path.
            sessionManager.updateTaskDownloadState(entryId, CachedResponseTable.OfflineFormState.FORM_DOWNLOAD_FAILED)
            throw e
        }
        // The final state comes from the returned status, and the method returns true unless that
        // status reports an error.
        sessionManager.updateTaskDownloadState(entryId, offlineFormStatus.offlineFormState)
        BusUtils.postToMainThread(bus, FormsRepository.OfflineFormStateChangedEvent())
        return !offlineFormStatus.isError
    }
}
