package com.talsatra.android.ui.tasks;

import android.content.Context;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.ui.SimpleTaskCallback;

import timber.log.Timber;

/**
 * A SafeAsyncTask that can inject its services from the application's component and reports to a
 * SimpleTaskCallback, which an activity may detach and reattach while the task runs (rotation).
 */
public abstract class InjectingAsyncTask<T> extends SafeAsyncTask<T> {
    protected final Context context;
    protected SimpleTaskCallback<T> callback;

    protected InjectingAsyncTask(Context context) {
        // The application context outlives the activity that started the task.
        this.context = context;
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((TalsatraApplication) context.getApplicationContext()).getApplicationComponent();
    }

    public Context getContext() {
        return context;
    }

    public void attachCallback(SimpleTaskCallback<T> callback) {
        this.callback = callback;
    }

    public void detachCallback() {
        this.callback = null;
    }

    @Override
    protected void onSuccess(T result) throws Exception {
        if (callback != null) {
            callback.onTaskSuccess(result);
        }
    }

    /**
     * Whether the failure is only logged, not reported to the callback: by default a request
     * made while offline, which the screen already shows as offline.
     */
    public boolean isExceptionSilenceable(Throwable throwable) {
        return ClientOfflineException.isOfflineException(throwable);
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        if (isExceptionSilenceable(e)) {
            Timber.i(e, "Ignoring offline exception.");
            return;
        }
        super.onException(e);
        if (callback != null) {
            callback.onTaskException(e);
        }
    }

    @Override
    protected void onFinally() throws RuntimeException {
        if (callback != null) {
            callback.onTaskFinally(this);
        }
    }
}
