/*
 * Wraps a layout whose root view is a single RadioButton, so callers get it already typed. Both
 * inflate overloads end in bind, which only checks and casts the root; no child views are looked
 * up.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class FormElementRadioCompactBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private FormElementRadioCompactBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementRadioCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementRadioCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching
    // happens in the next step, so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.form_element_radio_compact, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementRadioCompactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton fails here with a ClassCastException.
    return new FormElementRadioCompactBinding((RadioButton) rootView);
  }
}
