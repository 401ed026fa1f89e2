/*
 * An image view that listens to its own clicks and, once it has a non-empty message, shows that
 * message in a dialog with an OK button.
 */
package com.talsatra.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A help icon; a tap shows its message in a dialog.
 */
public class Tooltip extends AppCompatImageView implements View.OnClickListener {
    private String message;

    public Tooltip(Context context) {
        this(context, null);
    }

    public Tooltip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setMessage(String message) {
        this.message = message;
        // The message also becomes the content description that accessibility services read.
        setContentDescription(message);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void onClick(View v) {
        // A null or empty message makes the tap do nothing.
        if (message != null && !message.isEmpty()) {
            new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        }
    }
}
