/*
 * Binds the one_column_section layout, which has no child views looked up by ID. bind only checks
 * and casts the root LinearLayout, which is exposed both through getRoot() and as
 * twoColumnContainer.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

/**
 * Class to allow binding of one_column_section
 */
public final class OneColumnSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout twoColumnContainer;

  private OneColumnSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout twoColumnContainer) {
    this.rootView = rootView;
    this.twoColumnContainer = twoColumnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneColumnSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneColumnSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout parameters; attaching is done by hand so inflate returns this
    // layout's root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.one_column_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneColumnSectionBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is what rejects a null root, and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout twoColumnContainer = (LinearLayout) rootView;

    return new OneColumnSectionBinding((LinearLayout) rootView, twoColumnContainer);
  }
}
