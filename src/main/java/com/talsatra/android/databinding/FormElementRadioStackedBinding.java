/*
 * Holds a typed reference to the RadioButton at the root of the stacked radio layout. Creation
 * goes through inflate, which hands the inflated root to bind; bind rejects null and casts, and
 * nothing below the root is bound.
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

public final class FormElementRadioStackedBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private FormElementRadioStackedBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementRadioStackedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params get no parent to be built against and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementRadioStackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false gives the root matching layout params
    // without adding it yet.
    View root = inflater.inflate(R.layout.form_element_radio_stacked, parent, false);
    // addView here is the only attaching step; with a null parent and true, it throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementRadioStackedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout root is not a RadioButton.
    return new FormElementRadioStackedBinding((RadioButton) rootView);
  }
}
