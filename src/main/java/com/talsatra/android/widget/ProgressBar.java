/*
 * Subclasses the platform ProgressBar so that every constructor forces indeterminate mode. A
 * static builder returns a dialog, not yet shown, holding one such spinner centred in a padded
 * frame.
 */
package com.talsatra.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The app's indeterminate progress spinner; also builds the "working" progress dialogs.
 */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIndeterminate(true);
    }

    /**
     * A dialog holding a spinner; callers set its message, cancelability and show it.
     */
    public static AlertDialog buildProgressDialog(Context context) {
        FrameLayout frame = new FrameLayout(context);
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px on each side, and the cast
        // drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Created but not shown; the caller sets the message and cancelability.
        return new AlertDialog.Builder(context).setView(frame).create();
    }
}
