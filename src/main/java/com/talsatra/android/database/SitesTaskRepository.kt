package com.talsatra.android.database

import android.graphics.Typeface

import com.talsatra.android.model.Feed
import com.talsatra.android.model.SiteTask
import com.talsatra.android.model.Task
import com.talsatra.android.model.TaskListView
import com.talsatra.android.model.forms.TaskFormAttributes
import com.talsatra.android.service.FormService
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Repository for fetching Tasks data.
 */
interface SitesTaskRepository {
    /**
     * Returns the key of the default view
     */
    val defaultViewKey: String

    /**
     * Returns list of models containing view keys and user friendly names that can be used in a selector
     */
    val views: List<TaskListView>

    /**
     * Sets the passed in task to be starredValue
     */
    fun starTask(taskToUpdate: SiteTask, newStarredValue: Boolean)

    /**
     * Clears the cache of previously seen tasks
     */
    fun reset()

    /**
     * Retrieves the viewKey used in offlineAPIs
     */
    val offlineViewKey: String

    /**
     * Fetches a list of tasks from the default view.
     */
    fun fetchDefaultTasks(): Single<List<SiteTask>>

    /**
     * Same as fetchDefaultTasks(), with an explicit isManualSync flag.
     */
    fun fetchDefaultTasks(isManualSync: Boolean): Single<List<SiteTask>>

    /**
     * Fetches a list of tasks from the offline view.
     */
    fun fetchOfflineTasks(): Single<List<SiteTask>>

    /**
     * Same as fetchOfflineTasks(), with an explicit isManualSync flag.
     */
    fun fetchOfflineTasks(isManualSync: Boolean): Single<List<SiteTask>>

    /**
     * Fetches the default Tempo task feed.
     */
    fun fetchDefaultTempoTasks(): Single<Feed>

    /**
     * Returns a stream of all tasks associated with a view
     */
    fun getTasks(viewKey: String): Flowable<List<SiteTask>>

    /**
     * Fetches the paginated list of tasks for a view
     */
    fun fetchNextTasks(viewKey: String): Maybe<List<SiteTask>>

    /**
     * Clears the task cache and immediately fetches tasks for the view.
     */
    fun refreshTasksForView(viewKey: String): Single<List<SiteTask>>

    /**
     * Fetch form attributes placed on the Task itself.
     */
    fun fetchTaskFormAttributes(attributesLink: String): Single<TaskFormAttributes>

    /**
     * Update the status of the task.
     */
    fun updateTaskFormStatus(statusLink: String, taskStatus: FormService.TaskStatus, isOfflineTask: Boolean = false, notifyOfflineIncompatibility: Boolean?): Single<SitesTaskRepositoryImpl.TaskResult>

    /**
     * Loads the saved form for taskId and emits the navigation event that opens it. The recovered
     * flag is carried through to that request.
     */
    fun fetchSavedFormTask(taskId: String, recovered: Boolean): Single<SitesTaskListViewModel.NavigationEvent.OpenPendingForm>

    val customTypeface: Typeface

    /**
     * Retrieve all cached view keys
     */
    val cachedViewKeys: Set<String>

    /**
     * Ids of tasks with pending submissions, held as strings.
     */
    val pendingSubmissionTaskIds: Set<String>

    /**
     * Accepts a task through its acceptLink and emits a Boolean result.
     */
    fun acceptTask(acceptLink: String): Single<Boolean>

    @Throws(Exception::class)
    fun cacheOfflineFormAndAttachments(tempoFeedEntry: Task, formHash: String, currentState: CachedResponseTable.OfflineFormState): FormService.OfflineFormResponse

    fun cacheOfflineFormAndAttachments(tempoFeedEntry: Task, formHash: String?, currentState: CachedResponseTable.OfflineFormState, isManualSync: Boolean): FormService.OfflineFormResponse

    /**
     * Fetches the form at formLink and stores it against taskId.
     */
    fun fetchAndStoreOfflineTaskForm(formLink: String, taskId: String): Single<FormService.FormResult>
}
