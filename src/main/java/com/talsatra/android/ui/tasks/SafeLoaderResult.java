/*
 * Carries a loader's outcome as data or an exception; hasException() tells which, since data may
 * itself be null on success.
 */
package com.talsatra.android.ui.tasks;

/**
 * What a SafeAsyncTaskLoader delivers: its data, or the exception that stopped it.
 */
public class SafeLoaderResult<T> {
    private final T data;
    private final Exception exception;

    public SafeLoaderResult(T data) {
        this(data, null);
    }

    public SafeLoaderResult(T data, Exception exception) {
        this.data = data;
        this.exception = exception;
    }

    /**
     * Data is null in this form, so a null getData() alone does not tell a failure from a null
     * success.
     */
    public static <T> SafeLoaderResult<T> ofException(Exception exception) {
        return new SafeLoaderResult<>(null, exception);
    }

    public T getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public boolean hasException() {
        return exception != null;
    }
}
