/*
 * Confirms the acceptance of a group-assigned task. The caller sets the approval flag, task id and
 * accept URL. These three values are saved in onSaveInstanceState and restored in onCreateDialog,
 * so they survive a recreation. The positive button passes them to the listener. The negative
 * button, back and an outside touch all report a cancel.
 */
package com.talsatra.android.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talsatra.android.R;

/**
 * Asks the user to accept a task assigned to a group before opening it. The answer goes to the
 * listener, which the activity sets again after a recreation.
 */
public class TaskAcceptanceDialog extends DialogFragment {

    /**
     * Callbacks for the two outcomes of the dialog.
     */
    public interface TaskAcceptDialogListener {
        void onCancelDialog();

        /**
         * showDeclineButton is true for an ordinary task and false for an approval task.
         */
        void onAcceptDialogYes(Uri taskUri, String taskId, boolean showDeclineButton);
    }

    /**
     * Bundle keys for the three values that survive recreation. The listener has no key.
     */
    private static final String KEY_APPROVAL = "isApprovalTask";
    private static final String KEY_ID = "taskId";
    private static final String KEY_URL = "taskAcceptUrl";

    private TaskAcceptDialogListener listener;
    private boolean isApprovalTask;
    private String id;
    private Uri taskAcceptUrl;

    public static TaskAcceptanceDialog newInstance() {
        return new TaskAcceptanceDialog();
    }

    public void setTaskAcceptanceHandler(TaskAcceptDialogListener listener) {
        this.listener = listener;
    }

    public void setIsApprovalTask(boolean isApprovalTask) {
        this.isApprovalTask = isApprovalTask;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskAcceptUrl(Uri taskAcceptUrl) {
        this.taskAcceptUrl = taskAcceptUrl;
    }

    /**
     * When a saved state exists, its values replace the setter values before the buttons are
     * built. The button label and the click handlers then see the restored flag, id and URL.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isApprovalTask = savedInstanceState.getBoolean(KEY_APPROVAL);
            id = savedInstanceState.getString(KEY_ID);
            taskAcceptUrl = savedInstanceState.getParcelable(KEY_URL);
        }
        return new AlertDialog.Builder(requireActivity())
            .setTitle(R.string.accept_task_title)
            .setMessage(R.string.accept_task_message)
            .setPositiveButton(isApprovalTask ? R.string.approve : R.string.accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        // For example, an approval task reports showDeclineButton as false.
                        listener.onAcceptDialogYes(taskAcceptUrl, id, !isApprovalTask);
                    }
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This handles the Cancel button. Back and outside touches go to onCancel
                    // instead, so each way of cancelling reports exactly once.
                    if (listener != null) {
                        listener.onCancelDialog();
                    }
                }
            })
            .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs when the dialog is dismissed without a button, for example with back. Calling super
        // first keeps the base cancel handling.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelDialog();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in onCreateDialog, or the restored dialog would lose
        // its task.
        outState.putBoolean(KEY_APPROVAL, isApprovalTask);
        outState.putString(KEY_ID, id);
        outState.putParcelable(KEY_URL, taskAcceptUrl);
    }
}
