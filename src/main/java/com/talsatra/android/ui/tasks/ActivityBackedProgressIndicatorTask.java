package com.talsatra.android.ui.tasks;

import android.content.Context;

import com.talsatra.android.ui.SimpleTaskCallback;

/**
 * An activity-backed task whose screen shows its own progress indicator (no dialog).
 */
public abstract class ActivityBackedProgressIndicatorTask<ReturnType> extends TalsatraAsyncTask<ReturnType>
    implements ActivityBackedTask<ReturnType> {

    public ActivityBackedProgressIndicatorTask(Context context) {
        super(context);
    }

    public ActivityBackedProgressIndicatorTask(SimpleTaskCallback<ReturnType> callback, Context context) {
        super(context);
        this.callback = callback;
    }
}
