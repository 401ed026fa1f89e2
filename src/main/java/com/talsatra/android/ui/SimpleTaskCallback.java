package com.talsatra.android.ui;

import com.talsatra.android.ui.tasks.InjectingAsyncTask;

/**
 * Receives the outcome of a background task on the main thread: its result or its exception,
 * then always onTaskFinally.
 */
public interface SimpleTaskCallback<T> {
    void onTaskSuccess(T result);

    void onTaskException(Exception exception);

    void onTaskFinally(InjectingAsyncTask<?> task);
}
