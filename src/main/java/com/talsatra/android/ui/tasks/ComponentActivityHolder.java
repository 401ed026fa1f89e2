/*
 * Keeps the current FragmentActivity, a cache of field data keyed by id, and the last field
 * activity callback across activity recreation, and routes activity results and permission grants
 * to the form component whose id was saved. performActionsAndTask starts submission actions on
 * items not yet ready, counts them in a PendingActionCounter, and either runs the follow-up task
 * at once or holds it until the completion and failure callbacks have reported every outcome.
 * While actions are outstanding, attaching a new activity shows a non-cancelable working dialog,
 * which checkActionStatus dismisses once all actions have reported.
 */
package com.talsatra.android.ui.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.ComponentCreator;
import com.talsatra.android.model.forms.FieldActivityCallbackMetadata;
import com.talsatra.android.model.forms.SupportsActivityCreation;
import com.talsatra.android.model.forms.interfaces.PerformsSubmissionActions;
import com.talsatra.android.model.forms.listeners.PermissionListener;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.widget.ProgressBar;

import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Utility class for holding references to activities and delayed activity tasks while they are being recreated and performing actions on data items.
 */
public class ComponentActivityHolder<ActivityType extends FragmentActivity> extends TaskHolder<ActivityType> implements PendingActionCompletedCallback {

    /**
     * Request code that processActivityResult requires before passing a result to a
     * SupportsActivityCreation field.
     */
    public static final int INTENT_FORM_ELEMENT = 0x02;//request code for activities started by form components
    /**
     * Filled through addCacheData; the map lives as long as this holder, so it outlives any single
     * activity.
     */
    private final ArrayMap<String, Object> fieldDataCache = new ArrayMap<>();
    protected ActivityType currentActivity;

    private AlertDialog workingDialog;
    /**
     * Evaluated just before a deferred task runs; a false result or an exception means the task is
     * not started.
     */
    private Callable<Boolean> executeIfTrue;
    /**
     * Non-null only while a task waits on outstanding actions; performActionsAndTask ignores new
     * requests while it is set.
     */
    private TaskInstance<?, ? extends InjectingAsyncTask<?>, ActivityType> taskToExecuteAfterActions;
    /**
     * Null when no batch of actions is running; checkActionStatus resets it once the batch has
     * finished.
     */
    private PendingActionCounter pendingCounter = null;
    /**
     * Its id selects the component that receives the activity result or permission callback.
     */
    private FieldActivityCallbackMetadata lastCallback;


    public ComponentActivityHolder(final ActivityType activity) {
        this.currentActivity = activity;
    }

    public void setActivityResultCallback(final FieldActivityCallbackMetadata callback) {
        lastCallback = callback;
    }

    public FieldActivityCallbackMetadata getLastCallback() {
        return lastCallback;
    }


    @Override
    public void attach(final ActivityType inCurrentActivity) {
        currentActivity = inCurrentActivity;
        super.attach(inCurrentActivity);
        showWorkingDialog();
    }

    private void showWorkingDialog() {
        // Shown only if a batch exists and is unfinished, e.g. 3 started with 1 succeeded and 1
        // failed gives 2 of 3 completed, so the dialog appears.
        if (pendingCounter != null && !pendingCounter.haveAllActionsCompleted()) {
            //rotated before everything finished - start progress bar
            workingDialog = ProgressBar.buildProgressDialog(currentActivity);
            workingDialog.setMessage(currentActivity.getString(R.string.working));
            workingDialog.setCancelable(false);
            workingDialog.show();
        }
    }

    @Override
    public void detach() {
        currentActivity = null;
        super.detach();
    }

    /**
     * Synchronized like the two completion callbacks, so outcomes reported from other threads wait
     * until setup finishes.
     */
    public synchronized void performActionsAndTask(TaskInstance<?, ? extends InjectingAsyncTask<?>, ActivityType> inTaskToExecuteAfterAction, Iterable<PerformsSubmissionActions> inActions, Callable<Boolean> inExecuteIfTrue) {
        // A task already waiting on actions takes priority; the new request is dropped, not
        // queued.
        if (taskToExecuteAfterActions != null) {
            return;
        }
        pendingCounter = new PendingActionCounter();
        for (PerformsSubmissionActions action : inActions) {
            // Only items not yet ready are counted and started; with none, the count stays 0 and
            // the task runs at once, since 0 succeeded equals 0 pending.
            if (!action.isReadyForSubmission()) {
                pendingCounter.increasePendingActionCount();
                action.performSubmissionActions(this);
            }
        }
        if (pendingCounter != null) {
            //will be null if the pending actions already completed
            showWorkingDialog();
            if (pendingCounter.haveAllActionsSucceeded()) {
                addTaskHolder(inTaskToExecuteAfterAction, currentActivity);
                inTaskToExecuteAfterAction.getTask().execute();
            } else {
                // Otherwise the task and its condition wait for checkActionStatus to run them.
                this.executeIfTrue = inExecuteIfTrue;
                this.taskToExecuteAfterActions = inTaskToExecuteAfterAction;
            }
        }
    }

    @Override
    public synchronized void onPendingActionCompleted() {
        pendingCounter.actionCompleted();
        checkActionStatus();
    }

    @Override
    public synchronized void onPendingActionFailed() {
        pendingCounter.actionFailed();
        checkActionStatus();
    }

    private void checkActionStatus() {
        // Nothing happens until successes plus failures equal the started count, e.g. 2 successes
        // and 1 failure out of 3 end the batch but skip the task.
        if (pendingCounter.haveAllActionsCompleted()) {
            if (workingDialog != null) {
                workingDialog.dismiss();
            }
            if (pendingCounter.haveAllActionsSucceeded()) {
                try {
                    if (executeIfTrue == null) {
                        return;
                    }
                    // The condition is evaluated only now, after all actions succeeded, so it sees
                    // their results.
                    if (executeIfTrue.call()) {
                        addTaskHolder(taskToExecuteAfterActions, currentActivity);
                        taskToExecuteAfterActions.getTask().execute();
                    }
                } catch (Exception ex) {
                    Timber.e(ex, "executeIfTrue call() failed");
                }
            }
            // Clearing both lets the next performActionsAndTask call start a new batch, whether or
            // not the task ran.
            taskToExecuteAfterActions = null;
            pendingCounter = null;
        }
    }

    public void processActivityResult(FieldHelper<ActivityType> fieldHelper, int requestCode, int resultCode,
                               Intent data) {
        FieldActivityCallbackMetadata savedCallback = getLastCallback();
        //if there isn't a saved id, we're not processing something
        //with an activity callback
        if (savedCallback == null) {
            return;
        }
        // getComponentCreator logs and returns null when the lookup throws a NullPointerException,
        // such as when no callback is saved.
        ComponentCreator field = getComponentCreator(fieldHelper);
        if (field == null) {
            return;
        }

        if (requestCode == ComponentActivityHolder.INTENT_FORM_ELEMENT && field instanceof SupportsActivityCreation) {
            SupportsActivityCreation creationField = (SupportsActivityCreation) field;
            // Any result other than RESULT_OK, including RESULT_CANCELED, is passed on as the
            // activity closing.
            if (resultCode != Activity.RESULT_OK) {
                creationField.onActivityClosed(savedCallback);
            } else {
                creationField.onActivityResult(data, savedCallback);
            }
        }
    }

    /**
     * Uses the same saved callback id as activity results to find the field that requested the
     * permission.
     */
    public void processOnPermissionGranted(FieldHelper<ActivityType> fieldHelper, int requestCode) {
        ComponentCreator field = getComponentCreator(fieldHelper);
        if (field == null) {
            return;
        }

        if (field instanceof PermissionListener) {
            PermissionListener permissionListener = (PermissionListener) field;
            permissionListener.onPermissionGranted(requestCode);
        }

    }

    private ComponentCreator getComponentCreator(FieldHelper<ActivityType> fieldHelper) {
        ComponentCreator field = null;
        try {
            field = fieldHelper.getFieldForId(getLastCallback().getId());
        } catch (NullPointerException npe) {
            Timber.e(npe, "Error when retrieving component for activity result.");
        }
        return field;
    }

    public void addCacheData(String id, Object data) {
        fieldDataCache.put(id, data);
    }

    public void removeCacheData(String id) {
        fieldDataCache.remove(id);
    }

    public Object getCacheData(String id) {
        return fieldDataCache.get(id);
    }

    /**
     * Returns the live map, so changes made through it change the cache directly.
     */
    public ArrayMap<String, Object> getFieldDataCache() {
        return fieldDataCache;
    }

    /**
     * Tracks started, succeeded and failed actions for one batch; a batch is complete when
     * successes plus failures reach the started count.
     */
    private class PendingActionCounter {

        private int pendingActionsCount = 0;
        private int pendingActionsFailedCount = 0;
        private int pendingActionsSucceededCount = 0;

        public boolean haveAllActionsSucceeded() {
            return pendingActionsSucceededCount == pendingActionsCount;
        }

        public boolean haveAllActionsCompleted() {
            return pendingActionsFailedCount + pendingActionsSucceededCount == pendingActionsCount;
        }

        public void increasePendingActionCount() {
            pendingActionsCount++;
        }

        public void actionCompleted() {
            pendingActionsSucceededCount++;
        }

        public void actionFailed() {
            pendingActionsFailedCount++;
        }
    }
}
