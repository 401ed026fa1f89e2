package com.talsatra.android.ui.tasks;

import android.content.Context;

/**
 * The app's background task: an InjectingAsyncTask started from a screen's context.
 */
public abstract class TalsatraAsyncTask<T> extends InjectingAsyncTask<T> {

    protected TalsatraAsyncTask(Context context) {
        super(context);
    }
}
