/*
 * Binds the list_event_data layout, a LinearLayout with a data_label TextView and a nested
 * LinearLayout, data_values_container. inflate creates the tree detached and optionally attaches
 * it. bind looks up data_label, then data_values_container, and either stores both or throws
 * naming the first one missing.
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

public final class ListEventDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataLabel;

  /**
   * Found by ID below the root, so it is a separate LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout dataValuesContainer;

  private ListEventDataBinding(@NonNull LinearLayout rootView, @NonNull TextView dataLabel,
      @NonNull LinearLayout dataValuesContainer) {
    this.rootView = rootView;
    this.dataLabel = dataLabel;
    this.dataValuesContainer = dataValuesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEventDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEventDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_event_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEventDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_label;
      TextView dataLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataLabel == null) {
        break missingId;
      }

      id = R.id.data_values_container;
      // If the ID exists but names a view that is not a LinearLayout, the implicit cast of the
      // generic result throws ClassCastException here. The missing-view exception is not reached
      // in that case.
      LinearLayout dataValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataValuesContainer == null) {
        break missingId;
      }

      return new ListEventDataBinding((LinearLayout) rootView, dataLabel, dataValuesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
