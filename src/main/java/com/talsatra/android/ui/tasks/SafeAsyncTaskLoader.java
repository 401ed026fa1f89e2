package com.talsatra.android.ui.tasks;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import timber.log.Timber;

/**
 * A loader whose background work may throw: the exception is delivered in the SafeLoaderResult
 * instead of crashing. A finished result is kept and delivered again to a new observer.
 */
public abstract class SafeAsyncTaskLoader<T> extends AsyncTaskLoader<SafeLoaderResult<T>> {
    private SafeLoaderResult<T> result;

    public SafeAsyncTaskLoader(Context context) {
        super(context);
    }

    public abstract T safeLoadInBackground() throws Exception;

    @Override
    public SafeLoaderResult<T> loadInBackground() {
        try {
            return new SafeLoaderResult<>(safeLoadInBackground());
        } catch (Exception e) {
            Timber.w(e, "Loader failed");
            return SafeLoaderResult.ofException(e);
        }
    }

    @Override
    public void deliverResult(SafeLoaderResult<T> data) {
        if (isReset()) {
            return;
        }
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
    }
}
