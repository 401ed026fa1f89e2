/*
 * Binds the open_a_case layout: a LinearLayout root with two buttons and one text input. inflate
 * builds the tree and passes the root to bind. bind looks up the three children by ID in turn and
 * wraps them with the root; any missing child makes it throw, naming that child.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

/**
 * Class to allow binding of open_a_case
 */
public final class OpenACaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelCaseButton;

  @NonNull
  public final Button goButton;

  @NonNull
  public final EditText inputNotes;

  private OpenACaseBinding(@NonNull LinearLayout rootView, @NonNull Button cancelCaseButton,
      @NonNull Button goButton, @NonNull EditText inputNotes) {
    this.rootView = rootView;
    this.cancelCaseButton = cancelCaseButton;
    this.goButton = goButton;
    this.inputNotes = inputNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenACaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenACaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters; with false, inflate returns this layout's root
    // for bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.open_a_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenACaseBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID being looked up, so a break leaves it naming the
    // child not found. cancel_case_button is checked first, then go_button, then input_notes.
    missingId: {
      id = R.id.cancel_case_button;
      Button cancelCaseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelCaseButton == null) {
        break missingId;
      }

      id = R.id.go_button;
      Button goButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.input_notes;
      EditText inputNotes = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces as
      // ClassCastException, not as a missing view.
      return new OpenACaseBinding((LinearLayout) rootView, cancelCaseButton, goButton, inputNotes);
    }
    // For example, if only input_notes is absent, the two buttons are found, and the message names
    // input_notes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
