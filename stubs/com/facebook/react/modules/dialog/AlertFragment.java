// Stand-in for React Native: the alert dialog JavaScript opens, shown with its title and message.
package com.facebook.react.modules.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class AlertFragment extends DialogFragment {
  static final String ARG_TITLE = "title";
  static final String ARG_MESSAGE = "message";

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments() != null ? getArguments() : new Bundle();
    return new AlertDialog.Builder(requireActivity())
        .setTitle(args.getString(ARG_TITLE))
        .setMessage(args.getString(ARG_MESSAGE))
        .create();
  }
}
