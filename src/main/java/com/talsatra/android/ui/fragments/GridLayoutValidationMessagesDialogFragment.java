/*
 * Shows one validation-message string in an alert whose OK button only closes it. The string
 * travels in the fragment arguments, so a dialog the system recreates shows the same text.
 */
package com.talsatra.android.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talsatra.android.R;

/**
 * Shows the validation messages of a grid cell.
 */
public class GridLayoutValidationMessagesDialogFragment extends DialogFragment {

  private static final String ARG_MESSAGES = "validationMessages";

  public static GridLayoutValidationMessagesDialogFragment newInstance(String validationMessages) {
    GridLayoutValidationMessagesDialogFragment fragment = new GridLayoutValidationMessagesDialogFragment();
    Bundle args = new Bundle();
    args.putString(ARG_MESSAGES, validationMessages);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Reads the message back from the arguments that newInstance set; a fragment built without
    // newInstance has no arguments to read.
    return new AlertDialog.Builder(getActivity())
        .setMessage(getArguments().getString(ARG_MESSAGES))
        .setPositiveButton(R.string.ok, null)
        .create();
  }
}
