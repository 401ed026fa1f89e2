/*
 * Shows a simple alert dialog with a title, a message and up to three buttons, whose texts travel
 * in the fragment's arguments bundle so they are rebuilt along with the fragment. Callers go
 * through the nested builder, which collects the values and calls the private constructor;
 * onCreateDialog later reads the same keys back and wires each button to the optional
 * DialogActions listener. The listener lives only in a field, so it survives a configuration
 * change only because the instance is retained, and onDestroyView keeps that retained dialog from
 * being dismissed when its view is torn down.
 */
package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * This class is meant to be used when there is need of pop dialog
 * showing for tipical confirmations or messages.
 *
 * @see GenericAlertDialogFragmentBuilder
 * <p/>
 */
public class GenericAlertDialogFragment extends DialogFragment {

    public static final String TAG = "genericDialogFragmentTag";

    /**
     * Not stored in the arguments, so a fragment rebuilt through the empty constructor has a null
     * listener and its buttons only close the dialog.
     */
    private DialogActions listener;

    /**
     * enumeration of labels' key set for dialog reference
     *
     */
    private enum DialogLabels {
        TITLE("title"),
        MESSAGE("message"),
        POSITIVE_LABEL_BUTTON("positiveLabelButton"),
        NEUTRAL_LABEL_BUTTON("neutralLabelButton"),
        NEGATIVE_LABEL_BUTTON("negativeLabelButton");

        /**
         * Bundle key for this label; the constructor writes and onCreateDialog reads through
         * toString, so both sides always use the same key.
         */
        private String value;

        DialogLabels(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * interface to define action events to apply over dialog confirmation's buttons
     */
    public interface DialogActions {
        /**
         * The positive and negative callbacks receive the activity returned by getActivity() at
         * click time, while the neutral callback receives nothing.
         */
        void onPositiveButtonClick(Activity context);

        void onNeutralButtonClick();

        void onNegativeButtonClick(Activity context);
    }

    /**
     * Empty constructor required by the framework to re-create the fragment.
     */
    public GenericAlertDialogFragment() {
    }

    /**
     * Constructor dialog fragment. Instanced privately to keep dialog
     * build management centralized on {@link GenericAlertDialogFragmentBuilder}
     */
    private GenericAlertDialogFragment(String title, String message, String positiveButtonLabel, String neutralButtonLabel,
                            String negativeButtonLabel, DialogActions listener) {
        // Every value goes into the arguments even when null, so onCreateDialog can read each key
        // without a presence check.
        Bundle args = new Bundle();
        args.putString(DialogLabels.TITLE.toString(), title);
        args.putString(DialogLabels.MESSAGE.toString(), message);
        args.putString(DialogLabels.POSITIVE_LABEL_BUTTON.toString(), positiveButtonLabel);
        args.putString(DialogLabels.NEUTRAL_LABEL_BUTTON.toString(), neutralButtonLabel);
        args.putString(DialogLabels.NEGATIVE_LABEL_BUTTON.toString(), negativeButtonLabel);
        setArguments(args);
        this.listener = listener;
        // Keeps this instance, and therefore the listener field, across configuration changes
        // instead of building a new one.
        setRetainInstance(true);
    }

    /**
     * Builds and shows the alert dialog from the fragment arguments
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Get properties passed as arguments
        String title = getArguments().getString(DialogLabels.TITLE.toString());
        String message = getArguments().getString(DialogLabels.MESSAGE.toString());
        String positiveLabelText = getArguments().getString(DialogLabels.POSITIVE_LABEL_BUTTON.toString());
        String negativeLabelText = getArguments().getString(DialogLabels.NEGATIVE_LABEL_BUTTON.toString());
        String neutralLabelText = getArguments().getString(DialogLabels.NEUTRAL_LABEL_BUTTON.toString());

        // The dialog is themed and hosted by the current activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // set dialog properties
        builder.setTitle(title);
        builder.setMessage(message);
        // A label the builder never set is null here; AlertDialog hides a button whose text is
        // empty, so only the labelled buttons appear.
        builder.setPositiveButton(positiveLabelText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (listener != null) {
                    listener.onPositiveButtonClick(getActivity());
                }
            }
        });
        builder.setNegativeButton(negativeLabelText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (listener != null) {
                    listener.onNegativeButtonClick(getActivity());
                }
            }
        });
        builder.setNeutralButton(neutralLabelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onNeutralButtonClick();
                }
            }
        });

        // show() both displays the dialog and returns it, so it becomes visible as soon as
        // onCreateDialog runs.
        return builder.show();
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message before the view goes away stops the retained dialog from
        // being dismissed by the view's teardown on a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * Builder to create dialog fragment instances.
     *
     */
    public static class GenericAlertDialogFragmentBuilder {

        /**
         * Title and message are required when the builder is created; the button labels and the
         * listener are optional and stay null if their setters are never called.
         */
        private final String title;
        private final String message;
        private String positiveLabelButton;
        private String neutralLabelButton;
        private String negativeLabelButton;
        private DialogActions listener;

        public GenericAlertDialogFragmentBuilder(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public GenericAlertDialogFragmentBuilder listener(DialogActions listener) {
            this.listener = listener;
            return this;
        }

        public GenericAlertDialogFragmentBuilder positiveLabelButton(String positiveLabelButton) {
            this.positiveLabelButton = positiveLabelButton;
            return this;
        }

        public GenericAlertDialogFragmentBuilder neutralButton(String neutralLabelButton) {
            this.neutralLabelButton = neutralLabelButton;
            return this;
        }

        public GenericAlertDialogFragmentBuilder negativeButton(String negativeLabelButton) {
            this.negativeLabelButton = negativeLabelButton;
            return this;
        }

        /**
         * Each call builds a new fragment from the values set so far, so one builder can create
         * several identical dialogs.
         */
        public GenericAlertDialogFragment create() {
            return new GenericAlertDialogFragment(title, message, positiveLabelButton, neutralLabelButton, negativeLabelButton, listener);
        }
    }
}
