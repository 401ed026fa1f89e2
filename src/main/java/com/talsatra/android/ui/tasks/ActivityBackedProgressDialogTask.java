/*
 * Runs background work behind a non-cancelable progress dialog showing a message resource, and
 * passes success and completion to a SimpleTaskCallback that can be dropped and reattached as the
 * hosting activity changes. onPreExecute builds and shows the dialog; onFinally dismisses it and
 * reports completion. detachCallback clears both the callback and the dialog, and attachCallback
 * restores the callback and rebuilds the dialog when the inherited future is non-null.
 */
package com.talsatra.android.ui.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.talsatra.android.ui.SimpleTaskCallback;
import com.talsatra.android.widget.ProgressBar;

public abstract class ActivityBackedProgressDialogTask<ReturnType> extends TalsatraAsyncTask<ReturnType> implements ActivityBackedTask<ReturnType> {

    private final int dialogTextResourceId;
    protected AlertDialog dialog;

    public ActivityBackedProgressDialogTask(final SimpleTaskCallback<ReturnType> callBack, int dialogTextResourceId, Context context) {
        this(dialogTextResourceId, context);
        this.callback = callBack;
    }

    public ActivityBackedProgressDialogTask(int dialogTextResourceId, Context context) {
        super(context);
        this.dialogTextResourceId = dialogTextResourceId;
    }

    @Override
    protected void onPreExecute() {
        // Returning early keeps a repeat call, such as the one from attachCallback, from stacking
        // a second dialog over one already showing.
        if (dialog != null) {
            return;
        }
        // If the window token is no longer valid, show() throws BadTokenException; the work still
        // runs, just without a visible dialog.
        try {
            dialog = ProgressBar.buildProgressDialog(context);
            dialog.setMessage(context.getString(dialogTextResourceId));
            dialog.setCancelable(false);
            dialog.show();
        } catch (WindowManager.BadTokenException wtException) {
            // do nothing - dialog will just not show up currently
        }
    }

    @Override
    protected void onSuccess(final ReturnType result) {
        callback.onTaskSuccess(result);
    }

    @Override
    protected void onFinally() {
        if (dialog != null) {
            dialog.dismiss();
        }
        callback.onTaskFinally(this);
    }

    @Override
    public void detachCallback() {
        callback = null;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference lets the next onPreExecute, triggered by attachCallback,
            // build a fresh dialog for the new activity.
            dialog = null;
        }
    }

    @Override
    public void attachCallback(final SimpleTaskCallback<ReturnType> callback) {
        this.callback = callback;
        if (future != null) {
            onPreExecute();
        }
    }
}
