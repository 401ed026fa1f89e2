package com.talsatra.android.model.forms.interfaces;

import com.talsatra.android.ui.tasks.PendingActionCompletedCallback;

/**
 * A component with work to finish (e.g. an upload) before its form can be submitted.
 */
public interface PerformsSubmissionActions {
    boolean isReadyForSubmission();

    /**
     * Starts the work; the callback hears when it ends.
     */
    void performSubmissionActions(PendingActionCompletedCallback onCompleteCallback);
}
