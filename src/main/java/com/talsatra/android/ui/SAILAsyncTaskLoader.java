package com.talsatra.android.ui;

import android.content.Context;

import com.talsatra.android.ui.tasks.SafeAsyncTaskLoader;

/**
 * A loader of SAIL interface responses (reevaluations). Like every SafeAsyncTaskLoader it keeps
 * its response, so a screen recreated mid-reevaluation gets it through initLoader.
 */
public abstract class SAILAsyncTaskLoader<T> extends SafeAsyncTaskLoader<T> {

    public SAILAsyncTaskLoader(Context context) {
        super(context);
    }
}
