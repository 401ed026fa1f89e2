package com.talsatra.android.service;

import android.net.Uri;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.FeedEntryCategory;
import com.talsatra.android.model.Task;
import com.talsatra.android.model.forms.TaskFormAttributes;
import com.talsatra.android.ui.FormType;
import com.talsatra.android.ui.tasks.SafeAsyncTask;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * An Talsatra application might have various entry points for loading "tasks" (aka process forms)
 * and there is specific logic that must be implemented for each of these. This class is used
 * for managing the differences in behavior.
 *
 * Callback {@link TaskStateListener} allows each task launcher to respond correctly
 */
@Singleton
public class TaskManager {
    /**
     * The constructor assigns fields in a different order from its parameter list, so compare by
     * name when adding a dependency.
     */
    private final FormService service;
    private final FeedService feedService;
    private final SessionManager session;
    private final ReactFeatures reactFeatures;
    private final TalsatraPreferences preferences;
    private final FormsRepository formsRepository;
    private final AccountDataDbProvider accountDataDbProvider;
    private final AnalyticsService analyticsService;
    private final CacheControllerProvider cacheControllerProvider;
    private final AccountsProvider accountsProvider;

    /**
     * Optional executor overriding the default one of the background tasks started here
     */
    private Executor taskExecutor;

    @Inject
    public TaskManager(FormService service, FeedService feedService, SessionManager session,
                       ReactFeatures reactFeatures, TalsatraPreferences preferences,
                       FormsRepository formsRepository, AccountDataDbProvider accountDataDbProvider,
                       AnalyticsService analyticsService, CacheControllerProvider cacheControllerProvider,
                       AccountsProvider accountsProvider) {
        this.service = service;
        this.feedService = feedService;
        this.session = session;
        this.reactFeatures = reactFeatures;
        this.preferences = preferences;
        this.formsRepository = formsRepository;
        this.accountDataDbProvider = accountDataDbProvider;
        this.cacheControllerProvider = cacheControllerProvider;
        this.analyticsService = analyticsService;
        this.accountsProvider = accountsProvider;
    }

    /**
     * Only background tasks started after this call use the new executor. A null value restores
     * the default executor of each task.
     */
    void setTaskExecutor(Executor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    /**
     * Every load or accept task started here reports failures to onTaskLoadException after the
     * base handling runs. The listener is read when the failure arrives, not when the task starts.
     */
    private abstract class TaskFormAsyncTask<T> extends SafeAsyncTask<T> {
        @Override
        protected void onException(Exception e) throws RuntimeException {
            super.onException(e);
            taskStateListener.onTaskLoadException(e);
        }
    }

    /**
     * Callback to be notified of various states of the task forms
     * You can call {@link #registerListener(TaskStateListener)} to
     * implement the required logic for your UI
     */
    public interface TaskStateListener {
        /**
         * Invoked when a task approval has failed
         *
         * @param e caused by the failure for your reference
         */
        void onTaskApproveException(Exception e);

        /**
         * Invoked when a task approval has succeeded
         *
         * @param taskId the id of the task that was approved
         */
        void onTaskApproved(String taskId);

        /**
         * Invoked when a manually requested task acceptance has completed
         *
         * @param taskId   the id of the task that was accepted
         * @param accepted whether the task was accepted
         */
        void onTaskFormAccepted(String taskId, boolean accepted);

        /**
         * Invoked when loading or accepting a task has failed
         *
         * @param e caused by the failure for your reference
         */
        void onTaskLoadException(Exception e);

        /**
         * Invoked when a task is not able to be auto-accepted by the builtin
         * accept task logic. All of the necessary information is provided for you to handle the
         * request in a custom manner.
         *
         * @param taskId     the id of the task
         * @param approveUrl the url used to accept or approve the task
         * @param isTaskApproval whether the task was requested as a task approval
         * @param attributes the associated task attributes with details you may need to build a custom ui
         */
        void onTaskNotAutoAcceptable(String taskId, Uri approveUrl, boolean isTaskApproval,
                                     TaskFormAttributes attributes);

        /**
         * Invoked when a task has been accepted or no acceptance required, and the inputForm is loaded
         *
         * @param taskId   the task id
         * @param uri      the url to the task's inputForm
         * @param isAction whether the request came from an action
         * @param result   the result of the accept, you are required to handle this correctly.
         *                 See {@link FormService.FormResult}
         * @param formType the type of form that we are loading, may be null
         */
        void onTaskFormLoaded(String taskId, Uri uri, boolean isAction, FormService.FormResult result,
                              String offlineFormUuid, boolean isOfflineTask, boolean offlineIncompatibilityLogic,
                              OfflineForm offlineForm, FormType formType, boolean isSavedForm);
    }

    /**
     * This instance is compared by identity in deregisterListener and onAttributesSuccess, so it
     * must stay one shared object.
     */
    private static TaskStateListener EMPTY_TASK_STATE_LISTENER = new TaskStateListener() {
        @Override
        public void onTaskApproveException(Exception e) {
            // NO-OP
        }

        @Override
        public void onTaskApproved(String taskId) {
            // NO-OP
        }

        @Override
        public void onTaskFormAccepted(String taskId, boolean accepted) {
            // NO-OP
        }

        @Override
        public void onTaskLoadException(Exception e) {
            // NO-OP
        }

        @Override
        public void onTaskNotAutoAcceptable(String taskId, Uri approveUrl, boolean isTaskApproval, TaskFormAttributes attributes) {
            // NO-OP
        }

        @Override
        public void onTaskFormLoaded(String taskId, Uri uri, boolean isAction, FormService.FormResult result,
                                     String offlineFormUuid, boolean isOfflineTask,
                                     boolean offlineIncompatibilityLogic, OfflineForm offlineForm,
                                     FormType formType, boolean isSavedForm) {
            // NO-OP
        }
    };

    // No-op listener used whenever no listener is registered
    private TaskStateListener taskStateListener = EMPTY_TASK_STATE_LISTENER;

    /**
     * Set this activity as the current, and only, listener for events on the TaskManager
     *
     * @param taskStateListener - the activity implementing the {@link TaskStateListener} to be notified
     *                          Be sure to call {@code deregisterListener(...)} when it stops
     */
    public void registerListener(TaskStateListener taskStateListener) {
        // Any earlier listener is replaced without notice. Results of tasks still running go to
        // whichever listener is current when they finish.
        this.taskStateListener = taskStateListener;
    }

    /**
     * Remove the given listener if it is the current listener for events on the TaskManager
     *
     * @param taskStateListener - the listener previously passed to {@link #registerListener(TaskStateListener)}
     */
    public void deregisterListener(TaskStateListener taskStateListener) {
        // The reference comparison means a late deregister from an older screen cannot clear a
        // listener that a newer screen has since registered.
        if (this.taskStateListener == taskStateListener) {
            this.taskStateListener = EMPTY_TASK_STATE_LISTENER;
        }
    }

    /**
     * When a task is opaque, the only thing we know is its taskId. Therefore, we need to query
     * the {@link TaskFormAttributes} to determine if we can auto accept or not.
     *
     * The result of this event is handled by implementing {@link TaskStateListener}
     *
     * @param taskId         - the id of the task
     * @param isTaskApproval - whether accepting this task should automatically attempt to approve
     * @param isAction       - whether the request came from an action
     */
    public void getTaskAcceptanceStatus(String taskId, boolean isTaskApproval, boolean isAction) {
        Uri feedAttributesUri = service.getTaskFeedAttributeUri(taskId);
        Uri feedStatusUri = service.getTaskFeedStatusUri(taskId);
        // Entering by task id never turns on offline incompatibility reporting.
        getTaskAcceptanceStatus(taskId, feedAttributesUri, feedStatusUri, isTaskApproval, isAction, false);
    }

    /**
     * When a task is opaque, the only thing we know is the attributesUrl. Therefore, we need to
     * query the task attributes and this call will handle that for you.
     *
     * The result of this event is handled by implementing {@link TaskStateListener}
     *
     * @param attributesUrl - the url to the {@link TaskFormAttributes}
     */
    public void getOpaqueTaskAcceptanceStatus(Uri attributesUrl) {
        TaskFormAsyncTask<TaskFormAttributes> taskFormAsyncTask = new TaskFormAsyncTask<TaskFormAttributes>() {
            @Override
            public TaskFormAttributes call() {
                return feedService.getTaskFormAttributes(attributesUrl);
            }

            @Override
            protected void onSuccess(TaskFormAttributes attributes) throws Exception {
                super.onSuccess(attributes);

                // In the opaque case the task id is known only after the attributes arrive.
                // Approval is never attempted, and the request is always treated as coming from an
                // action.
                String taskId = attributes.getTaskId();
                Uri feedStatusUri = service.getTaskFeedStatusUri(taskId);
                onAttributesSuccess(attributes, taskId, feedStatusUri, false, true, false);
            }
        };

        //override the executor of the super class if requested
        if (taskExecutor != null) {
            taskFormAsyncTask.executor(taskExecutor);
        }
        taskFormAsyncTask.execute();
    }

    /**
     * Fetches the attributes in the background and then decides between approval, auto-accept and
     * a listener callback.
     */
    public void getTaskAcceptanceStatus(final String taskId, final Uri attributesUrl,
                                        final Uri onAcceptUrl, final boolean isTaskApproval, final boolean isAction,
                                        final boolean offlineIncompatibilityLogic) {
        TaskFormAsyncTask<TaskFormAttributes> taskFormAsyncTask = new TaskFormAsyncTask<TaskFormAttributes>() {
            @Override
            public TaskFormAttributes call() {
                return feedService.getTaskFormAttributes(attributesUrl);
            }

            @Override
            protected void onSuccess(TaskFormAttributes attributes) throws Exception {
                super.onSuccess(attributes);
                onAttributesSuccess(attributes, taskId, onAcceptUrl, isTaskApproval, isAction,
                        offlineIncompatibilityLogic);
            }
        };

        //override the executor of the super class if requested
        if (taskExecutor != null) {
            taskFormAsyncTask.executor(taskExecutor);
        }
        taskFormAsyncTask.execute();
    }

    /**
     * Handles the task attributes after the {@link TaskFormAttributes} has been fetched
     *
     * @param attributes            the task attributes
     * @param taskId                the id of the task
     * @param onAcceptUrl           the url used to accept or approve the task
     * @param isTaskApproval        whether accepting this task should automatically attempt
     *                              to approve
     * @param isAction              whether the request came from an action
     * @param offlineIncompatibilityLogic - whether the listener should be notified about offline incompatibility
     */
    private void onAttributesSuccess(TaskFormAttributes attributes, String taskId,
                                     Uri onAcceptUrl, boolean isTaskApproval, boolean isAction,
                                     boolean offlineIncompatibilityLogic) {
        if (!attributes.isAutoAcceptable()) {
            // With only the no-op listener registered, a task that is not auto-acceptable is
            // dropped. No accept request is sent and no callback fires.
            if (taskStateListener != EMPTY_TASK_STATE_LISTENER) {
                if (!attributes.isSailTask()) {
                    taskStateListener.onTaskNotAutoAcceptable(taskId, onAcceptUrl, isTaskApproval, attributes);
                } else {
                    // A SAIL task that cannot be auto-accepted still opens, but with status
                    // ASSIGNED instead of ACCEPTED. Its attributes are passed on so the offline
                    // flag can be reported.
                    acceptAndDisplayTaskForm(
                            taskId, onAcceptUrl, isAction, reactFeatures.isModernUiEnabled(), FormService.TaskStatus.ASSIGNED,
                            attributes, offlineIncompatibilityLogic);
                }
            }
        } else if (isTaskApproval) {
            // Approval takes priority over opening the form, but only for auto-acceptable tasks.
            approveTask(taskId, onAcceptUrl, session);
        } else {
            // No attributes are passed here, so onTaskFormLoaded always reports this path as not
            // offline.
            acceptAndDisplayTaskForm(
                    taskId, onAcceptUrl, isAction, reactFeatures.isModernUiEnabled(), FormService.TaskStatus.ACCEPTED,
                    null, offlineIncompatibilityLogic);
        }
    }

    /**
     * Performs the task approval in the background and notifies the listener of the outcome
     *
     * @param taskId          the id of the task to approve
     * @param approveUrl      approve url for the task
     * @param sessionManager - the session manager providing the valid feeds
     */
    public void approveTask(final String taskId, final Uri approveUrl, final SessionManager sessionManager) {
        // This uses the plain SafeAsyncTask, not TaskFormAsyncTask, so an approval failure reaches
        // onTaskApproveException and not onTaskLoadException.
        SafeAsyncTask<Void> safeAsyncTask = new SafeAsyncTask<Void>() {
            @Override
            public Void call() {
                feedService.approveTask(taskId, approveUrl, sessionManager.getValidFeeds());
                return null;
            }

            @Override
            protected void onSuccess(Void result) throws Exception {
                super.onSuccess(result);
                taskStateListener.onTaskApproved(taskId);
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                taskStateListener.onTaskApproveException(e);
            }
        };

        //override the executor of the super class if requested
        if (taskExecutor != null) {
            safeAsyncTask.executor(taskExecutor);
        }
        safeAsyncTask.execute();
    }

    /**
     * Accepts the task and loads its inputForm, notifying the listener when done
     *
     * @param taskId        the id of the task
     * @param formAcceptUrl url to the inputForm
     */
    public void acceptAndDisplayTaskForm(String taskId, Uri formAcceptUrl) {
        boolean isAction = false;
        // This public entry never approves and never reports offline incompatibility, and it sets
        // the status to ACCEPTED.
        acceptAndDisplayTaskForm(taskId, formAcceptUrl, isAction, reactFeatures.isModernUiEnabled(),
                FormService.TaskStatus.ACCEPTED, null, false);
    }

    private void acceptAndDisplayTaskForm(final String taskId, final Uri formUrl,
                                          final boolean isAction, final boolean useReact,
                                          final FormService.TaskStatus taskStatusToSet,
                                          final TaskFormAttributes attributes,
                                          final boolean offlineIncompatibilityLogic) {
        TaskFormAsyncTask<FormService.FormResult> taskFormAsyncTask = new TaskFormAsyncTask<FormService.FormResult>() {
            @Override
            public FormService.FormResult call() {
                return service.acceptAndStoreTaskForm(formUrl, taskStatusToSet, useReact);
            }

            @Override
            protected void onSuccess(FormService.FormResult result) throws Exception {
                super.onSuccess(result);
                // attributes is null on the auto-accept path, so the offline flag is true only for
                // SAIL tasks opened as ASSIGNED.
                boolean isOfflineTask = (attributes != null && attributes.isOfflineTask());
                taskStateListener.onTaskFormLoaded(taskId, formUrl, isAction, result, null, isOfflineTask,
                        offlineIncompatibilityLogic, null, null, false);
            }
        };

        //override the executor of the super class if requested
        if (taskExecutor != null) {
            taskFormAsyncTask.executor(taskExecutor);
        }
        taskFormAsyncTask.execute();
    }

    /**
     * Opens a process task link from offline storage when possible, and otherwise falls back to
     * the online acceptance flow.
     */
    public void retrieveTaskFormFromProcessTaskLink(final String processTaskLinkId, boolean isSavedForm) {
        TaskFormAsyncTask<RetrieveTaskResult> taskFormAsyncTask = new TaskFormAsyncTask<RetrieveTaskResult>() {
            @Override
            public RetrieveTaskResult call() {
                Task task = getOfflineTask(processTaskLinkId);
                // The offline route needs the task to be found locally and to be both
                // offline-enabled and auto-downloadable. If any of these fails, the task goes
                // online.
                if (task != null && task.isTaskOfflineEnabled() && task.isTaskAutoDownloadable()) {
                    return retrieveOfflineAutoDownloadableTaskFormInternal(task);
                } else {
                    return RetrieveTaskResult.Companion.nonAutoDownloadableTask(task);
                }
            }

            @Override
            protected void onSuccess(RetrieveTaskResult result) {
                if (result.isAutoDownloadableTask()) {
                    taskStateListener.onTaskFormLoaded(result.getTaskId(), result.getTaskFormUrl(),
                            false, result.getFormResult(), result.getTaskId(), false,
                            false, result.getOfflineForm(), FormType.PROCESS_TASK_LINK, isSavedForm);
                } else {
                    // Task not downloadable offline. Attempt to accept online
                    getTaskAcceptanceStatus(FeedEntryCategory.TASK.removeIdPrefix(processTaskLinkId), false, false);
                }
            }
        };
        //override the executor of the super class if requested
        if (taskExecutor != null) {
            taskFormAsyncTask.executor(taskExecutor);
        }
        taskFormAsyncTask.execute();
    }

    public void retrieveOfflineAutoDownloadableTaskForm(final FeedEntry feedEntry, boolean isSavedForm) {
        TaskFormAsyncTask<RetrieveTaskResult> taskFormAsyncTask = new TaskFormAsyncTask<RetrieveTaskResult>() {
            @Override
            public RetrieveTaskResult call() {
                return retrieveOfflineAutoDownloadableTaskFormInternal(feedEntry);
            }

            @Override
            protected void onSuccess(RetrieveTaskResult result) {
                taskStateListener.onTaskFormLoaded(result.getTaskId(), result.getTaskFormUrl(),
                        false, result.getFormResult(), result.getTaskId(), false,
                        false, result.getOfflineForm(), FormType.TEMPO_TASK, isSavedForm);
            }
        };
        //override the executor of the super class if requested
        if (taskExecutor != null) {
            taskFormAsyncTask.executor(taskExecutor);
        }
        taskFormAsyncTask.execute();
    }

    /**
     * Runs on the background thread. It prefers a stored offline form and only contacts the server
     * when none exists.
     */
    private RetrieveTaskResult retrieveOfflineAutoDownloadableTaskFormInternal(Task task) {
        String taskFeedEntryId = task.getTaskFeedEntryId();
        OfflineForm offlineForm = getOfflineForm(taskFeedEntryId);

        if (offlineForm != null) {
            String formUuid = offlineForm.getFormUuid();
            OfflineForm.OfflineFormStatus status = offlineForm.getStatus();

            // A submitted form is returned without starting the offline evaluator.
            if (OfflineForm.OfflineFormStatus.SUBMITTED.equals(status)) {
                Timber.e("User opened a form with status: SUBMITTED");
                return RetrieveTaskResult.Companion.withOfflineForm(task, offlineForm);
            } else if (OfflineForm.OfflineFormStatus.EDITING_SAVED_FORM.equals(status)) {
                Timber.d("User opened a form with status: EDITING_SAVED_FORM");
            }
            // Only modern static forms need the offline evaluator. A SAVED form gets its backup
            // pending form before the evaluator is initialized.
            if (OfflineForm.UiType.MODERN_STATIC_FORM.equals(offlineForm.getUiType())) {
                if (OfflineForm.OfflineFormStatus.SAVED.equals(status)) {
                    service.createReactBackupPendingForm(offlineForm);
                }
                service.initializeOfflineEvaluatorToOpenForm(formUuid, offlineForm);
            }
            return RetrieveTaskResult.Companion.withOfflineForm(task, offlineForm);
        } else {
            FormService.FormResult formResult;

            // Short-circuit order matters: an accept request is sent only when the form is not yet
            // downloaded and an accept URL exists. If that accept returns false, no form is
            // retrieved.
            if (task.getOfflineFormState().isFormDownloaded() || task.getTaskAcceptUrl() == null || service.acceptTask(task.getTaskAcceptUrl())) {
                formResult = service.retrieveAndStoreOfflineTaskForm(task.getTaskFormUrl(), taskFeedEntryId);
            } else {
                // Automatic task accept failed
                formResult = FormService.FormResult.ACCEPT_FAILED;
                return RetrieveTaskResult.Companion.withFormResult(task, formResult);
            }
            return RetrieveTaskResult.Companion.withFormResult(task, formResult);
        }
    }

    /**
     * A null id yields null. Otherwise the id is tried as given, then without its TASK prefix.
     */
    private OfflineForm getOfflineForm(String id) {
        if (id == null) {
            return null;
        }
        // Check to see if there is a pending Form for the given id
        OfflineForm offlineForm = getOfflineFormForId(id);
        if (offlineForm == null) {
            // If none was found, look for an offline form for the id without its task prefix
            offlineForm = getOfflineFormForId(FeedEntryCategory.TASK.removeIdPrefix(id));
        }
        return offlineForm;
    }

    /**
     * A new manager is built for each lookup against the database of the account that is current
     * at that moment.
     */
    private OfflineForm getOfflineFormForId(String id) {
        OfflineFormManager offlineFormManager = new OfflineFormManager(id,
                accountDataDbProvider.get(accountsProvider.getCurrentAccount()), session.getTypeService(),
                analyticsService, cacheControllerProvider);
        return offlineFormManager.getOfflineForm();
    }

    /**
     * taskFeedEntryId must not be null. Returns null when no matching task is found or the list
     * cannot be loaded.
     */
    private Task getOfflineTask(String taskFeedEntryId) {
        List<Task> offlineTasks = session.getTasksWithLatestState();
        if (offlineTasks == null) {
            // The list is fetched at most once per call. A failed fetch is only logged, and the
            // session is read again either way.
            Timber.d("Fetch offline tasks");
            try {
                formsRepository.fetchOfflineTaskList();
            } catch (Exception e) {
                Timber.e(e, "Failed to get offline task");
            }
        }

        if (offlineTasks == null) {
            offlineTasks = session.getTasksWithLatestState();
        }

        if (offlineTasks == null) {
            Timber.d("Not able to find the offline Task instance for the requested task");
            return null;
        }

        for (Task offlineTask : offlineTasks) {
            if (taskFeedEntryId.equals(offlineTask.getTaskFeedEntryId())) {
                return offlineTask;
            }
        }

        return null;
    }

    /**
     * Perform the task acceptance manually and notify the listener of the outcome
     *
     * @param taskId        the id of the task
     * @param formAcceptUrl url to form for acceptance
     */
    public void acceptTask(final String taskId, final Uri formAcceptUrl) {
        TaskFormAsyncTask<Boolean> taskFormAsyncTask = new TaskFormAsyncTask<Boolean>() {
            @Override
            public Boolean call() {
                return service.acceptTask(formAcceptUrl);
            }

            @Override
            protected void onSuccess(Boolean success) {
                // success is false when the request completed but the task was not accepted.
                // Thrown errors go to onTaskLoadException instead.
                taskStateListener.onTaskFormAccepted(taskId, success);
            }
        };
        //override the executor of the super class if requested
        if (taskExecutor != null) {
            taskFormAsyncTask.executor(taskExecutor);
        }
        taskFormAsyncTask.execute();
    }
}
