/*
 * Keeps the task list of each sites view in a BehaviorSubject, so every new subscriber gets the
 * latest list at once. fetchFirstPage loads a view's first page from FormService, turns its items
 * into SiteTasks with an offline form state, stores the next-page link and the list of views, and
 * replaces the subject's value. fetchNextTasks follows the stored link and appends the result.
 * starTask edits the cached lists, and reset drops all state. The shared maps are guarded by the
 * instance lock, while server calls run outside it inside Rx callables that do their work only
 * when subscribed.
 */
package com.talsatra.android.database

import android.graphics.Typeface
import android.net.Uri
import com.talsatra.android.ReactFeatures
import com.talsatra.android.model.Feed
import com.talsatra.android.model.FeedEntryCategory
import com.talsatra.android.model.SiteTask
import com.talsatra.android.model.Task
import com.talsatra.android.model.TaskItem
import com.talsatra.android.model.TaskList
import com.talsatra.android.model.TaskListView
import com.talsatra.android.model.forms.TaskFormAttributes
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FeedService
import com.talsatra.android.service.FormService
import com.talsatra.android.service.LoggingContext
import com.talsatra.android.service.SessionManager
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tasks of the sites' task lists, by view: each view's tasks are kept as they were last fetched,
 * page by page, and published to their subscribers. The views and their keys come from the server
 * with each list.
 */
@Singleton
class SitesTaskRepositoryImpl @Inject constructor(
    private val formService: FormService,
    private val offlineFormManagerFactory: OfflineFormManagerFactory,
    private val feedService: FeedService,
    private val reactFeatures: ReactFeatures,
    private val sessionManager: SessionManager,
    private val accountsProvider: AccountsProvider,
    private val cacheControllerProvider: CacheControllerProvider,
    private val analyticsService: AnalyticsService
) : SitesTaskRepository {

    /**
     * The result of changing a task's status through its status link.
     */
    data class TaskResult(val taskStatus: FormService.TaskStatus, val updated: Boolean, val isOfflineTask: Boolean,
                          val notifyOfflineIncompatibility: Boolean?)

    /**
     * One subject per view key, made on first use by either a subscriber or a fetch. Subscribing
     * before any fetch simply waits for the first list.
     */
    private val tasksByView = mutableMapOf<String, BehaviorSubject<List<SiteTask>>>()
    /**
     * A null value and a missing key both mean the view has no further page.
     */
    private val nextLinks = mutableMapOf<String, String?>()
    /**
     * Replaced only by a page that carries views, so a page with an empty view list keeps the
     * previous ones.
     */
    private var knownViews: List<TaskListView> = emptyList()

    /**
     * For example, with no view set in the session and no fetch done yet, this is the empty key.
     */
    override val defaultViewKey: String
        get() = sessionManager.sitesTaskView ?: knownViews.firstOrNull()?.key ?: ""

    override val offlineViewKey: String
        get() = sessionManager.sitesOfflineTaskView ?: ""

    override val views: List<TaskListView>
        get() = knownViews

    override val customTypeface: Typeface
        get() = sessionManager.regularTypeface ?: Typeface.DEFAULT

    override val cachedViewKeys: Set<String>
        /**
         * Returns a copy, so callers can iterate while fetches add views.
         */
        @Synchronized get() = tasksByView.keys.toSet()

    override val pendingSubmissionTaskIds: Set<String>
        get() {
            // Checked first, because the factory's get throws when there is no current account.
            if (accountsProvider.getCurrentAccount() == null) {
                return emptySet()
            }
            // Any form's manager reaches the current account's form table.
            return offlineFormManagerFactory.get(FeedEntryCategory.TASK.addIdPrefix("pending")).formTable
                .allPendingServerSubmissionFormIds
                .map { FeedEntryCategory.TASK.removeIdPrefix(it) }
                .toSet()
        }

    /**
     * getOrPut runs under the lock, so concurrent callers get the same subject for a key.
     */
    @Synchronized
    private fun subject(viewKey: String) = tasksByView.getOrPut(viewKey) { BehaviorSubject.create() }

    override fun starTask(taskToUpdate: SiteTask, newStarredValue: Boolean) {
        // The server call comes first and outside the lock. If it throws, no cached list changes.
        formService.updateTaskFavoriteState(taskToUpdate.id, newStarredValue)
        synchronized(this) {
            for (subject in tasksByView.values) {
                val tasks = subject.value ?: continue
                if (tasks.any { it.id == taskToUpdate.id }) {
                    // Publishes a new list, with only that task copied, in each view that holds
                    // it. Views without the task emit nothing.
                    subject.onNext(tasks.map { if (it.id == taskToUpdate.id) it.copy(starred = newStarredValue) else it })
                }
            }
        }
    }

    @Synchronized
    override fun reset() {
        // Subjects are removed without being completed. A later getTasks or fetch for the same key
        // makes a new subject.
        tasksByView.clear()
        nextLinks.clear()
        knownViews = emptyList()
    }

    override fun fetchDefaultTasks(): Single<List<SiteTask>> = fetchDefaultTasks(false)

    /**
     * isManualSync is passed on as the flag that forces a server fetch.
     */
    override fun fetchDefaultTasks(isManualSync: Boolean): Single<List<SiteTask>> = fetchFirstPage(defaultViewKey, isManualSync)

    override fun fetchOfflineTasks(): Single<List<SiteTask>> = fetchOfflineTasks(false)

    override fun fetchOfflineTasks(isManualSync: Boolean): Single<List<SiteTask>> =
        fetchFirstPage(offlineViewKey, isManualSync).doOnSuccess { sessionManager.setSiteOfflineTasks(it) }

    override fun fetchDefaultTempoTasks(): Single<Feed> =
        Single.fromCallable { feedService.fetchFeed(sessionManager.defaultTasksFilter, null) }

    /**
     * LATEST keeps only the newest value for a slow subscriber, and since each value is a whole
     * list, nothing is lost.
     */
    override fun getTasks(viewKey: String): Flowable<List<SiteTask>> =
        subject(viewKey).toFlowable(BackpressureStrategy.LATEST)

    override fun fetchNextTasks(viewKey: String): Maybe<List<SiteTask>> {
        // Completes empty at once when the view has no next link, for example before its first
        // page or after its last one.
        val next = synchronized(this) { nextLinks[viewKey] } ?: return Maybe.empty()
        return Maybe.fromCallable {
            val page = formService.retrieveTaskListForLink(next)
            val tasks = toSiteTasks(page)
            synchronized(this) {
                // The link and the appended list change together under the lock. If the subject
                // has no value yet, the new page becomes the whole list.
                nextLinks[viewKey] = page.nextLink
                subject(viewKey).onNext((subject(viewKey).value ?: emptyList()) + tasks)
            }
            tasks
        }
    }

    override fun refreshTasksForView(viewKey: String): Single<List<SiteTask>> {
        // The view's subject stays, so its subscribers get the new first page.
        synchronized(this) {
            // Once the link is removed, a fetchNextTasks made before the new first page arrives
            // completes empty.
            nextLinks.remove(viewKey)
        }
        return fetchFirstPage(viewKey, false)
    }

    private fun fetchFirstPage(viewKey: String, alwaysFetchFromServer: Boolean): Single<List<SiteTask>> =
        Single.fromCallable {
            analyticsService.dropBreadCrumb("SitesTaskRepositoryImpl", "fetchFirstPage", viewKey)
            val page = formService.retrieveTaskList(viewKey, alwaysFetchFromServer)
            val tasks = toSiteTasks(page)
            synchronized(this) {
                if (page.taskViews.isNotEmpty()) {
                    knownViews = page.taskViews
                }
                nextLinks[viewKey] = page.nextLink
                // Replaces the view's list rather than appending, so pages loaded by
                // fetchNextTasks are dropped.
                subject(viewKey).onNext(tasks)
            }
            tasks
        }

    private fun toSiteTasks(page: TaskList): List<SiteTask> {
        val account = accountsProvider.getCurrentAccount()
        // The cache is looked up once per page, and only for an account with a uuid. Without one,
        // a task's state comes from the session or falls back to not offline.
        val cache = if (account?.uuid != null) cacheControllerProvider.get(account) else null
        // Items without an id are dropped here, which is what lets toSiteTask use id!! on every
        // item.
        return page.tasks.filter { it.id != null }.map { toSiteTask(it, cache) }
    }

    private fun toSiteTask(item: TaskItem, cache: CacheController?): SiteTask {
        // The session's download state takes priority over the cached response's state. For
        // example, an item with neither that state nor a form UI link gets NOT_OFFLINE_FORM.
        val state = sessionManager.getTaskDownloadState(item.feedEntryId)
            ?: item.formUiLink?.let { cache?.getCachedResponse(it)?.offlineFormState }
            ?: CachedResponseTable.OfflineFormState.NOT_OFFLINE_FORM
        // A null display name becomes empty. The flag after statusLink is true only for an
        // offline-enabled item while the modern UI is off.
        return SiteTask(
            item.id!!, item.displayName ?: "", item.taskAssignedTimestamp, item.assignees, item.favorite,
            item.taskDeadlineTimestamp, item.overdue, item.autoDownloadable, item.offlineEnabled, item.legacyForm,
            item.acceptLink, item.attributesLink, item.formUiLink, item.statusLink,
            item.offlineEnabled && !reactFeatures.isModernUiEnabled(), state
        )
    }

    override fun fetchTaskFormAttributes(attributesLink: String): Single<TaskFormAttributes> =
        Single.fromCallable { feedService.getTaskFormAttributes(Uri.parse(attributesLink)) }

    override fun updateTaskFormStatus(
        statusLink: String,
        taskStatus: FormService.TaskStatus,
        isOfflineTask: Boolean,
        notifyOfflineIncompatibility: Boolean?
    ): Single<TaskResult> = Single.fromCallable {
        // ACCEPTED only accepts the task. Any other status also fetches and stores the task form,
        // and counts as updated only when a form came back.
        val updated = if (taskStatus == FormService.TaskStatus.ACCEPTED) formService.acceptTask(Uri.parse(statusLink))
            else formService.acceptAndStoreTaskForm(Uri.parse(statusLink), taskStatus, reactFeatures.isModernUiEnabled()).hasForm()
        TaskResult(taskStatus, updated, isOfflineTask, notifyOfflineIncompatibility)
    }

    override fun fetchSavedFormTask(taskId: String, recovered: Boolean): Single<SitesTaskListViewModel.NavigationEvent.OpenPendingForm> =
        Single.fromCallable {
            // A manager keyed by the prefixed task id reads the saved form. With no current
            // account the factory throws, so the Single fails.
            val form = offlineFormManagerFactory.get(FeedEntryCategory.TASK.addIdPrefix(taskId)).getOfflineForm()
            SitesTaskListViewModel.NavigationEvent.OpenPendingForm(form, recovered)
        }

    override fun acceptTask(acceptLink: String): Single<Boolean> =
        Single.fromCallable { formService.acceptTask(Uri.parse(acceptLink)) }

    /**
     * Runs as a scheduled sync, never a manual one.
     */
    override fun cacheOfflineFormAndAttachments(
        tempoFeedEntry: Task,
        formHash: String,
        currentState: CachedResponseTable.OfflineFormState
    ): FormService.OfflineFormResponse = cacheOfflineFormAndAttachments(tempoFeedEntry, formHash, currentState, false)

    /**
     * A manual sync is logged as requested and any other as scheduled.
     */
    override fun cacheOfflineFormAndAttachments(
        tempoFeedEntry: Task,
        formHash: String?,
        currentState: CachedResponseTable.OfflineFormState,
        isManualSync: Boolean
    ): FormService.OfflineFormResponse = formService.cacheOfflineFormAndAttachments(
        tempoFeedEntry.taskFormUrl,
        if (isManualSync) LoggingContext.requested() else LoggingContext.scheduled(),
        true, formHash, currentState, isManualSync
    )

    override fun fetchAndStoreOfflineTaskForm(formLink: String, taskId: String): Single<FormService.FormResult> =
        Single.fromCallable {
            // The task id gets the task prefix before the form is stored, matching the ids read
            // back by pendingSubmissionTaskIds.
            formService.retrieveAndStoreOfflineTaskForm(Uri.parse(formLink), FeedEntryCategory.TASK.addIdPrefix(taskId))
        }
}
