/*
 * Two submissions are passed through the same ComponentActivityHolder, each an InjectingAsyncTask
 * that records its name when it runs, and each with its own Upload pending action. Only the first
 * upload is completed, and the test expects only "first" to have run. The second submit therefore
 * must not cancel the first task or take its place, and it waits on an upload that never
 * completes.
 */
package com.talsatra.android.ui.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.model.forms.interfaces.PerformsSubmissionActions;
import com.talsatra.android.ui.SimpleTaskCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A form's submission task waits for the form's pending actions (e.g. an upload) and runs once
 * they have all completed.
 */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class ComponentActivityHolderTest {

    /**
     * The action is never ready and keeps the completion callback it is given, so the test decides
     * when it completes. Reading upload.callback after the first submit relies on the holder
     * having called performSubmissionActions.
     */
    private static class Upload implements PerformsSubmissionActions {
        PendingActionCompletedCallback callback;

        @Override
        public boolean isReadyForSubmission() {
            return false;
        }

        @Override
        public void performSubmissionActions(PendingActionCompletedCallback onCompleteCallback) {
            callback = onCompleteCallback;
        }
    }

    private static TaskHolder.TaskInstance<String, InjectingAsyncTask<String>, FragmentActivity> submission(
            FragmentActivity activity, String name, List<String> ran) {
        InjectingAsyncTask<String> task = new InjectingAsyncTask<String>(activity) {
            @Override
            public String call() {
                ran.add(name);
                return name;
            }
        };
        // Runnable::run executes whatever the task submits on the calling thread, so the assertion
        // needs no waiting or looper idling.
        task.executor(Runnable::run);
        return new TaskHolder.TaskInstance<String, InjectingAsyncTask<String>, FragmentActivity>(task) {
            @Override
            protected SimpleTaskCallback<String> getTaskCallback(FragmentActivity activity) {
                // There is no callback; the test checks the ran list instead.
                return null;
            }
        };
    }

    @Test
    public void aSecondSubmitWhileTheFirstWaitsLeavesTheFirstToRunWhenItsUploadEnds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComponentActivityHolder<FragmentActivity> holder = new ComponentActivityHolder<>(activity);
        List<String> ran = new ArrayList<>();
        Upload upload = new Upload();

        holder.performActionsAndTask(submission(activity, "first", ran), List.of(upload), () -> true);
        holder.performActionsAndTask(submission(activity, "second", ran), List.of(new Upload()), () -> true);
        // Only the first submission's upload completes; the second's callback is never fired.
        upload.callback.onPendingActionCompleted();

        assertEquals(List.of("first"), ran);
    }
}
