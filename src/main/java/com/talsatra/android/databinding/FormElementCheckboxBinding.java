/*
 * Wraps the form_element_checkbox layout, whose only element is a CheckBox root. inflate builds
 * it, optionally adds it to a parent and passes it to bind. bind checks for null and casts, with
 * no child lookups.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class FormElementCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private FormElementCheckboxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached checkbox that the caller must add to a parent to display.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off here so the value returned is the CheckBox itself, not the parent.
    View root = inflater.inflate(R.layout.form_element_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementCheckboxBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and produce a holder whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox throws ClassCastException.
    return new FormElementCheckboxBinding((CheckBox) rootView);
  }
}
