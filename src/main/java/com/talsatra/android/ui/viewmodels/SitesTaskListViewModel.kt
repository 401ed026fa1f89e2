/*
 * Drives the sites task list screen by turning repository and device state into LiveData and two
 * Rx subjects. The init block posts branding and typeface, follows the offline stream and
 * subscribes to the default view's tasks. The list shown is built only in publishTasks() from the
 * latest getTasks() emission, while refreshTaskData() and fetchMore() just start loads and post
 * their flags and errors. The mutable viewKey, currentTasks, selectedTaskIds and refreshNeeded are
 * shared by all of these, and every subscription goes into one CompositeDisposable that
 * onCleared() clears.
 */
package com.talsatra.android.ui.viewmodels

import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talsatra.android.BrandingStore
import com.talsatra.android.Dates
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.background.OfflineFormType
import com.talsatra.android.background.WorkerController
import com.talsatra.android.database.DeviceStatusRepository
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.database.SitesTaskRepository
import com.talsatra.android.model.Branding
import com.talsatra.android.model.SiteTask
import com.talsatra.android.model.SiteTaskListItem
import com.talsatra.android.model.TaskListOption
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FormService
import com.talsatra.android.model.FeedEntryCategory
import com.talsatra.android.service.offline.OfflineEvaluatorController
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The sites task list: the tasks of the chosen view, paged, starred, accepted (one or many) and
 * opened as forms, online or from the offline copies; it follows the device's offline state.
 */
class SitesTaskListViewModel @Inject constructor(
    private val sitesTaskRepository: SitesTaskRepository,
    private val workerController: WorkerController,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val brandingStore: BrandingStore,
    private val dates: Dates,
    private val analyticsService: AnalyticsService,
    private val talsatraPreferences: TalsatraPreferences,
    private val offlineFormManagerFactory: OfflineFormManagerFactory,
    private val offlineEvaluatorController: OfflineEvaluatorController
) : ViewModel() {

    /**
     * Where a tapped task leads: its form, or the pending (saved) copy of it.
     */
    sealed class NavigationEvent {
        /**
         * openForm() passes true for useReact and, for an offline enabled task, the task id with
         * FeedEntryCategory.TASK's prefix as offlineFormUuid, else null.
         */
        data class OpenForm(
            val formResult: FormService.FormResult,
            val formLink: String,
            val id: String,
            val useReact: Boolean,
            val offlineFormUuid: String?,
            val offlineEnabled: Boolean?,
            val notifyOfflineIncompatibility: Boolean?
        ) : NavigationEvent()

        data class OpenPendingForm(val offlineForm: OfflineForm?, val recovered: Boolean) : NavigationEvent()
    }

    /**
     * Wrapping the cause lets observers of lastThrowable tell a failed list load from a failed
     * star or accept, while the original error stays as the cause.
     */
    sealed class TaskExceptions(cause: Throwable) : Exception(cause) {
        class TaskListLoadException(cause: Throwable) : TaskExceptions(cause)
        class TaskActionException(cause: Throwable) : TaskExceptions(cause)
    }

    data class MultiSelectState(val itemsSelected: Boolean, val canAccept: Boolean)

    data class AuthRequiredData(
        val show: Boolean,
        val tokenUrl: String?,
        val contextUrl: String?,
        val isInAppBrowserAuthError: Boolean
    )

    private val disposables = CompositeDisposable()
    private var tasksDisposable: Disposable? = null
    /**
     * Starts at the repository's default view and changes only through switchView().
     */
    private var viewKey: String = sitesTaskRepository.defaultViewKey
    private var selectedTaskIds: Set<String> = emptySet()
    private var currentTasks: List<SiteTask> = emptyList()
    /**
     * True at start, so the first refreshIfNecessary() loads from the server; cleared when a
     * refresh starts and set again by a failed refresh, by coming online, by an accept or by a
     * submitted task.
     */
    private var refreshNeeded = true

    private val _viewTitle = MutableLiveData<String>()
    private val _tasks = MutableLiveData<List<SiteTaskListItem>>()
    private val _emptyDataSet = MutableLiveData<Boolean>()
    private val _loading = MutableLiveData<Boolean>()
    private val _refresh = MutableLiveData<Boolean>()
    private val _scrollListToTop = MutableLiveData<Boolean>()
    private val _offline = MutableLiveData<Boolean>()
    private val _showBanner = MutableLiveData<Boolean>()
    private val _lastThrowable = MutableLiveData<Throwable>()
    /**
     * Holds the emitter of a pending legacy-task accept; the screen answers by emitting true or
     * false on it, and null is posted once the answer arrives.
     */
    private val _acceptLegacyTask = MutableLiveData<SingleEmitter<Boolean>?>()
    private val _showPortalFormTaskDialog = MutableLiveData<Boolean>()
    private val _siteBranding = MutableLiveData<Branding>()
    private val _isLoadingMore = MutableLiveData<Boolean>()
    private val _multiSelectState = MutableLiveData(MultiSelectState(false, false))
    private val _customTypeface = MutableLiveData<Typeface>()
    private val _viewOptions = MutableLiveData<List<TaskListOption>>()
    private val _shouldFinishActivity = MutableLiveData<Boolean>()
    private val _authRequired = MutableLiveData<AuthRequiredData>()
    /**
     * PublishSubjects keep no value, so events sent while nobody subscribes are lost, unlike the
     * LiveData fields above.
     */
    private val taskErrorSubject = PublishSubject.create<Unit>()
    private val navigationSubject = PublishSubject.create<NavigationEvent>()

    val viewTitle: LiveData<String> = _viewTitle
    val tasks: LiveData<List<SiteTaskListItem>> = _tasks
    val emptyDataSet: LiveData<Boolean> = _emptyDataSet
    val loading: LiveData<Boolean> = _loading
    val refresh: LiveData<Boolean> = _refresh
    val scrollListToTop: LiveData<Boolean> = _scrollListToTop
    val offline: LiveData<Boolean> = _offline
    val showBanner: LiveData<Boolean> = _showBanner
    val lastThrowable: LiveData<Throwable> = _lastThrowable
    val acceptLegacyTask: LiveData<SingleEmitter<Boolean>?> = _acceptLegacyTask
    val showPortalFormTaskDialog: LiveData<Boolean> = _showPortalFormTaskDialog
    val siteBranding: LiveData<Branding> = _siteBranding
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore
    val multiSelectState: LiveData<MultiSelectState> = _multiSelectState
    val customTypeface: LiveData<Typeface> = _customTypeface
    val viewOptions: LiveData<List<TaskListOption>> = _viewOptions
    val shouldFinishActivity: LiveData<Boolean> = _shouldFinishActivity
    val authRequired: LiveData<AuthRequiredData> = _authRequired

    /**
     * Fires when a tapped task is gone (deleted, or accepted by someone else).
     */
    val taskErrorEvents: Observable<Unit> = taskErrorSubject
    val navigationEvents: Observable<NavigationEvent> = navigationSubject

    init {
        _siteBranding.value = brandingStore.branding
        _customTypeface.value = sitesTaskRepository.customTypeface
        // Subscribed before the first switchView(), so if an offline state arrives during
        // subscription, viewKey already holds the offline view and the switchView(viewKey) below
        // keeps it.
        disposables.add(deviceStatusRepository.offlineStates.subscribe { isOffline ->
            _offline.postValue(isOffline)
            _showBanner.postValue(isOffline)
            // Coming back online, the list is reloaded at the next chance.
            refreshNeeded = refreshNeeded || !isOffline
            // Going offline forces the offline view; coming back online does not switch back, so
            // that view stays until the user picks another.
            if (isOffline) switchView(sitesTaskRepository.offlineViewKey)
        })
        switchView(viewKey)
    }

    private fun switchView(key: String) {
        viewKey = key
        postViewOptions()
        // CompositeDisposable.remove() also disposes, so the earlier view's stream stops before
        // the new one writes into currentTasks.
        tasksDisposable?.let { disposables.remove(it) }
        tasksDisposable = sitesTaskRepository.getTasks(key).subscribe({ siteTasks ->
            currentTasks = siteTasks
            publishTasks()
        }, { e -> _lastThrowable.postValue(TaskExceptions.TaskListLoadException(e)) }).also { disposables.add(it) }
    }

    /** The views come with the lists the server sends, so they are posted again after each load. */
    private fun postViewOptions() {
        val views = sitesTaskRepository.views
        _viewTitle.postValue(views.firstOrNull { it.key == viewKey }?.title ?: "")
        // Example: offline, with cachedViewKeys holding only the default view, every other view is
        // posted disabled, and switchTaskFilter() ignores disabled options.
        _viewOptions.postValue(views.map { view ->
            TaskListOption(view.title, view.key, view.key == viewKey,
                deviceStatusRepository.offline && !sitesTaskRepository.cachedViewKeys.contains(view.key))
        })
    }

    private fun publishTasks() {
        val pending = sitesTaskRepository.pendingSubmissionTaskIds
        val offlineNow = deviceStatusRepository.offline
        val items = currentTasks.map { task ->
            val disabled = offlineNow && !task.offlineEnabled
            SiteTaskListItem(task, disabled, pending.contains(task.id), pending.contains(task.id), false,
                selectedTaskIds.contains(task.id), notifyOfflineIncompatibility = task.notifyOfflineIncompatibility)
        }
        _tasks.postValue(items)
        _emptyDataSet.postValue(items.isEmpty())
        updateMultiSelectState()
    }

    /**
     * The filter dialog picked another view.
     */
    fun switchTaskFilter(option: TaskListOption) {
        // Ignores disabled options and the view already shown, so a repeated pick causes no reload
        // and no analytics event.
        if (option.isDisabled || option.key == viewKey) return
        analyticsService.logSelectedTaskFilter(option.key, option.key == sitesTaskRepository.defaultViewKey)
        switchView(option.key)
        refreshTaskData(true)
        _scrollListToTop.postValue(true)
    }

    fun refreshIfNecessary() {
        if (refreshNeeded) refreshTaskData(false)
    }

    /**
     * Loads the view's first page again; forced by a pull, else only when needed.
     */
    fun refreshTaskData(force: Boolean) {
        // Offline, only the pull indicator is cleared and refreshNeeded is left as it is, so the
        // load happens on the first refresh after reconnecting.
        if (deviceStatusRepository.offline) {
            _refresh.postValue(false)
            return
        }
        if (!force && !refreshNeeded) return
        // Cleared before the request so a second unforced call does not start another load; an
        // error sets it back to true.
        refreshNeeded = false
        // Example: force true posts refresh true and loading false, force false the reverse, so
        // only one indicator shows.
        _refresh.postValue(force)
        _loading.postValue(!force)
        // On success only the view options are posted again; the tasks themselves arrive through
        // the getTasks() subscription made in switchView().
        disposables.add(sitesTaskRepository.refreshTasksForView(viewKey)
            .doFinally {
                _refresh.postValue(false)
                _loading.postValue(false)
            }
            .subscribe({ postViewOptions() }, { e ->
                refreshNeeded = true
                _lastThrowable.postValue(TaskExceptions.TaskListLoadException(e))
            }))
    }

    /**
     * Loads the next page of the view, one page at a time.
     */
    fun fetchMore() {
        // The flag is set synchronously, unlike the postValue reset, so an immediate second call
        // returns early; setValue also ties this method to the main thread.
        if (_isLoadingMore.value == true || deviceStatusRepository.offline) return
        _isLoadingMore.value = true
        disposables.add(sitesTaskRepository.fetchNextTasks(viewKey)
            .doFinally { _isLoadingMore.postValue(false) }
            .subscribe({ }, { e -> _lastThrowable.postValue(TaskExceptions.TaskListLoadException(e)) }))
    }

    fun starTask(task: SiteTask, starred: Boolean) {
        try {
            sitesTaskRepository.starTask(task, starred)
        } catch (e: RuntimeException) {
            _lastThrowable.value = TaskExceptions.TaskActionException(e)
        }
    }

    /**
     * Opens a task: its saved copy when one waits to be submitted; a legacy task after the user
     * accepts it; else its form, taken from the offline copy while offline.
     */
    fun openTask(task: SiteTask) {
        // A task waiting to be submitted opens its saved copy instead of its form; if that fetch
        // fails, the task is reported as gone.
        if (sitesTaskRepository.pendingSubmissionTaskIds.contains(task.id)) {
            disposables.add(sitesTaskRepository.fetchSavedFormTask(task.id, false)
                .subscribe({ navigationSubject.onNext(it) }, { taskErrorSubject.onNext(Unit) }))
            return
        }
        val formLink = task.formUiLink
        // A task with no form UI link cannot be opened here, so the screen is asked to show the
        // portal-form dialog instead.
        if (formLink == null) {
            _showPortalFormTaskDialog.value = true
            return
        }
        if (task.legacyForm && task.acceptLink != null) {
            // Example: posting the emitter asks the screen; answering false yields false without a
            // network call, true calls acceptTask(), and only an accepted result opens the form.
            disposables.add(Single.create<Boolean> { emitter -> _acceptLegacyTask.postValue(emitter) }
                .flatMap { accept -> if (accept) sitesTaskRepository.acceptTask(task.acceptLink) else Single.just(false) }
                .subscribe({ accepted ->
                    _acceptLegacyTask.postValue(null)
                    if (accepted) openForm(task, formLink)
                }, { e -> _lastThrowable.postValue(TaskExceptions.TaskActionException(e)) }))
            return
        }
        openForm(task, formLink)
    }

    private fun openForm(task: SiteTask, formLink: String) {
        val offlineNow = deviceStatusRepository.offline
        // Checked here too because a legacy accept can finish after the device has gone offline.
        if (offlineNow && !task.offlineEnabled) {
            taskErrorSubject.onNext(Unit)
            return
        }
        // Any failure of this fetch is reported as a gone task on taskErrorEvents, not through
        // lastThrowable.
        disposables.add(sitesTaskRepository.fetchAndStoreOfflineTaskForm(formLink, task.id)
            .subscribe({ formResult ->
                navigationSubject.onNext(NavigationEvent.OpenForm(formResult, formLink, task.id, true,
                    if (task.offlineEnabled) FeedEntryCategory.TASK.addIdPrefix(task.id) else null, task.offlineEnabled, task.notifyOfflineIncompatibility))
            }, { taskErrorSubject.onNext(Unit) }))
    }

    fun setSelectedTasks(taskIds: Set<String>) {
        // Equal sets return early, so posting the same selection again does not rebuild the list.
        if (taskIds == selectedTaskIds) return
        selectedTaskIds = taskIds
        publishTasks()
    }

    private fun updateMultiSelectState() {
        // Example: two selected tasks, one without an accept link, give itemsSelected true and
        // canAccept false; ids not in currentTasks count as unselected.
        val selected = currentTasks.filter { selectedTaskIds.contains(it.id) }
        _multiSelectState.postValue(MultiSelectState(selected.isNotEmpty(),
            selected.isNotEmpty() && !deviceStatusRepository.offline && selected.all { it.acceptLink != null }))
    }

    /**
     * Accepts every selected task, then clears the selection.
     */
    fun acceptSelectedTasks() {
        // Links are collected before setSelectedTasks(emptySet()) empties the selection; selected
        // tasks without a link are skipped.
        val links = currentTasks.filter { selectedTaskIds.contains(it.id) }.mapNotNull { it.acceptLink }
        setSelectedTasks(emptySet())
        // Each link is a separate request, and each success starts its own reload through
        // refreshIfNecessary(), so three accepted tasks can mean three reloads.
        links.forEach { link ->
            analyticsService.logAcceptGroupTask()
            disposables.add(sitesTaskRepository.acceptTask(link)
                .subscribe({
                    refreshNeeded = true
                    refreshIfNecessary()
                }, { e -> _lastThrowable.postValue(TaskExceptions.TaskActionException(e)) }))
        }
    }

    fun dismissOfflineBanner() {
        _showBanner.value = false
    }

    fun dismissPortalFormTaskDialog() {
        _showPortalFormTaskDialog.value = false
    }

    fun clearAuthRequired() {
        _authRequired.value = AuthRequiredData(false, null, null, false)
    }

    /**
     * Records the time of the last use, for the session's idle timeout.
     */
    fun resetIdleTime() {
        talsatraPreferences.saveLastActiveTimeStamp(System.currentTimeMillis())
    }

    /**
     * A form opened from the list was submitted (or saved offline): the list is reloaded and, for
     * an offline task, the offline sync runs.
     */
    @JvmOverloads
    fun onTaskSubmitted(offlineTaskId: String? = null) {
        // Set first so the refreshIfNecessary() at the end reloads unless the device is offline.
        refreshNeeded = true
        // Only a non-null id logs the offline save and queues the offline task sync; a plain
        // submission only reloads.
        if (offlineTaskId != null) {
            analyticsService.logSaveOfflineTask(offlineTaskId)
            workerController.queueOfflineSync(OfflineFormType.TASK, false)
        }
        refreshIfNecessary()
    }

    override fun onCleared() {
        // clear() disposes every subscription but leaves both subjects open.
        disposables.clear()
    }
}
