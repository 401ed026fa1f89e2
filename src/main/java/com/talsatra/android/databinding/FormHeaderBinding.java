/*
 * Binds a LinearLayout root with two required TextViews, one for the title and one for the
 * instructions. inflate creates the root, may attach it to a parent, and passes it to bind, which
 * looks up both children by id and builds the binding only when both exist.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class FormHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formInstructions;

  @NonNull
  public final TextView formTitle;

  private FormHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView formInstructions,
      @NonNull TextView formTitle) {
    this.rootView = rootView;
    this.formInstructions = formInstructions;
    this.formTitle = formTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so bind gets the new
    // root.
    View root = inflater.inflate(R.layout.form_header, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The instructions are checked first, so if both children are absent, only form_instructions
      // is named in the error.
      id = R.id.form_instructions;
      TextView formInstructions = ViewBindings.findChildViewById(rootView, id);
      if (formInstructions == null) {
        break missingId;
      }

      id = R.id.form_title;
      // The lookup is among the root's descendants, and the generic result is cast to TextView, so
      // a view with this id of another type throws a ClassCastException.
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // any ClassCastException for a wrong root type.
      return new FormHeaderBinding((LinearLayout) rootView, formInstructions, formTitle);
    }
    // getResourceName turns the int id into its full resource name, so a missing title reads
    // "Missing required view with ID: " followed by the package name and ":id/form_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
