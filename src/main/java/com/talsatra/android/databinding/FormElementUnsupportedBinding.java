/*
 * Binds a layout made of one TextView, returned as its root so callers can set its text directly.
 * inflate creates the view, optionally attaches it, and passes it to bind, which is also usable on
 * a view built elsewhere.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class FormElementUnsupportedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FormElementUnsupportedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementUnsupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the parent still supplies the layout params the
    // root is given.
    View root = inflater.inflate(R.layout.form_element_unsupported, parent, false);
    if (attachToParent) {
      // Attaching is done by hand so bind still receives the TextView rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementUnsupportedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws a ClassCastException here.
    return new FormElementUnsupportedBinding((TextView) rootView);
  }
}
