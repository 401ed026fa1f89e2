package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

/**
 * Binds a RelativeLayout cell with a validation icon ImageView and a validation indicator that may
 * be any View type. inflate creates the root, optionally attaches it to a parent, and passes it to
 * bind. bind looks up the icon and then the indicator, builds the binding only when both exist,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
public final class GridLayoutCellViewValidationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cellValidationIcon;

  /**
   * Declared as View, so the layout may use any view class for the indicator without breaking the
   * cast in bind.
   */
  @NonNull
  public final View cellValidationIndicator;

  private GridLayoutCellViewValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cellValidationIcon, @NonNull View cellValidationIndicator) {
    this.rootView = rootView;
    this.cellValidationIcon = cellValidationIcon;
    this.cellValidationIndicator = cellValidationIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutCellViewValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the cell detached, without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutCellViewValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the new cell as the returned view.
    View root = inflater.inflate(R.layout.grid_layout_cell_view_validation, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutCellViewValidationBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The icon is checked first; if both children are absent, only cell_validation_icon is
      // reported.
      id = R.id.cell_validation_icon;
      // A view with this id that is not an ImageView throws a ClassCastException here, not the
      // missing-view error.
      ImageView cellValidationIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellValidationIcon == null) {
        break missingId;
      }

      id = R.id.cell_validation_indicator;
      // Any view class passes this lookup, so only a missing id can fail it.
      View cellValidationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cellValidationIndicator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found.
      return new GridLayoutCellViewValidationBinding((RelativeLayout) rootView, cellValidationIcon,
          cellValidationIndicator);
    }
    // For example, with only the indicator missing, the message ends in
    // ":id/cell_validation_indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
