/*
 * Turns a loader's SafeLoaderResult into callbacks. onLoadFinished reads the carried exception: it
 * goes to onOfflineException when isOfflineException accepts it and to onLoadFailure otherwise.
 * When there is no exception, the data goes to onLoadSuccess. onLoadFinally runs after each of the
 * three outcomes, so cleanup placed there covers them all.
 */
package com.talsatra.android.ui.tasks.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.ui.tasks.SafeLoaderResult;

import timber.log.Timber;

public abstract class SafeLoaderCallbacks<T> implements LoaderManager.LoaderCallbacks<SafeLoaderResult<T>> {
    /**
     * Final so subclasses cannot skip this routing; an offline exception is only logged at info
     * level and never reaches onLoadFailure.
     */
    @Override
    public final void onLoadFinished(@NonNull Loader<SafeLoaderResult<T>> loader,
                                     SafeLoaderResult<T> result) {
        Exception e = result.getException();
        if (e != null) {
            if (isOfflineException(e)) {
                Timber.i(e, "Ignoring offline exception.");
                onOfflineException(e);
            } else {
                onLoadFailure(e, loader);
            }
        } else {
            onLoadSuccess(result.getData(), loader);
        }
        onLoadFinally(loader);
    }

    /**
     * Empty and final, so subclasses get no notice of a loader reset.
     */
    @Override
    public final void onLoaderReset(@NonNull Loader<SafeLoaderResult<T>> loader) {}

    public abstract void onLoadSuccess(@Nullable T result,
                                       @NonNull Loader<?> loader);

    public abstract void onLoadFailure(@NonNull Exception e,
                                       @NonNull Loader<?> loader);

    public abstract void onLoadFinally(@NonNull Loader<?> loader);

    /**
     * Overridable to change which errors count as offline.
     */
    public boolean isOfflineException(@NonNull Throwable e) {
        return ClientOfflineException.isOfflineException(e);
    }

    protected void onOfflineException(@NonNull Throwable e) {
    }
}
