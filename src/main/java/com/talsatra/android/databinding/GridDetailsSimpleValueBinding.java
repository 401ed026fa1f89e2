/*
 * Binds a grid cell showing a plain value: a LinearLayout root holding a RelativeLayout column
 * with a label TextView and a value TextView. inflate creates the root, may attach it to a parent,
 * and passes it to bind. bind requires all three children, looks them up in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class GridDetailsSimpleValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout gridColumn;

  @NonNull
  public final TextView gridColumnLabel;

  @NonNull
  public final TextView gridColumnValue;

  private GridDetailsSimpleValueBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout gridColumn, @NonNull TextView gridColumnLabel,
      @NonNull TextView gridColumnValue) {
    this.rootView = rootView;
    this.gridColumn = gridColumn;
    this.gridColumnLabel = gridColumnLabel;
    this.gridColumnValue = gridColumnValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridDetailsSimpleValueBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached, and its root layout params are not built for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridDetailsSimpleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while keeping the returned view as the
    // new root.
    View root = inflater.inflate(R.layout.grid_details_simple_value, parent, false);
    if (attachToParent) {
      // Attaching here is what makes attachToParent work, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridDetailsSimpleValueBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup covers all descendants of the root, so the label and value are found whether or
      // not they sit inside the column container.
      id = R.id.grid_column;
      RelativeLayout gridColumn = ViewBindings.findChildViewById(rootView, id);
      if (gridColumn == null) {
        break missingId;
      }

      // If both grid_column_label and grid_column_value are absent, id stops at grid_column_label
      // and only that id is reported.
      id = R.id.grid_column_label;
      TextView gridColumnLabel = ViewBindings.findChildViewById(rootView, id);
      if (gridColumnLabel == null) {
        break missingId;
      }

      id = R.id.grid_column_value;
      // A view with this id that is not a TextView throws a ClassCastException at this assignment.
      TextView gridColumnValue = ViewBindings.findChildViewById(rootView, id);
      if (gridColumnValue == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported ahead of a root that is not a
      // LinearLayout.
      return new GridDetailsSimpleValueBinding((LinearLayout) rootView, gridColumn, gridColumnLabel,
          gridColumnValue);
    }
    // The message carries the full resource name, for example the package name followed by
    // ":id/grid_column_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
