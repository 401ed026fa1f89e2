package com.talsatra.android.ui.tasks;

/**
 * Told when one of the actions a submission waits for (an upload...) ends.
 */
public interface PendingActionCompletedCallback {
    void onPendingActionCompleted();

    void onPendingActionFailed();
}
