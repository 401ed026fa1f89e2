/*
 * Binds a grid cell that shows an image, with a LinearLayout root and five required children: the
 * column container, its label, the image, an error view and a placeholder layout. inflate creates
 * the root, optionally attaches it to a parent, and hands it to bind. bind looks up each child in
 * a fixed order, builds the binding only when all five are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.ui.forms.ImageErrorView;

public final class GridDetailsImageValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout gridColumn;

  @NonNull
  public final TextView gridColumnLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageErrorView imageErrorView;

  @NonNull
  public final LinearLayout imagePlaceholder;

  private GridDetailsImageValueBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout gridColumn, @NonNull TextView gridColumnLabel, @NonNull ImageView image,
      @NonNull ImageErrorView imageErrorView, @NonNull LinearLayout imagePlaceholder) {
    this.rootView = rootView;
    this.gridColumn = gridColumn;
    this.gridColumnLabel = gridColumnLabel;
    this.image = image;
    this.imageErrorView = imageErrorView;
    this.imagePlaceholder = imagePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridDetailsImageValueBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the view detached, with no parent to build its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridDetailsImageValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done separately so bind receives the new
    // root.
    View root = inflater.inflate(R.layout.grid_details_image_value, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridDetailsImageValueBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookups run from grid_column through grid_column_label, image and image_error_view to
      // image_placeholder, and each overwrites id, so id always names the first one that was
      // absent.
      id = R.id.grid_column;
      RelativeLayout gridColumn = ViewBindings.findChildViewById(rootView, id);
      if (gridColumn == null) {
        break missingId;
      }

      id = R.id.grid_column_label;
      TextView gridColumnLabel = ViewBindings.findChildViewById(rootView, id);
      if (gridColumnLabel == null) {
        break missingId;
      }

      id = R.id.image;
      // Each generic lookup is cast to the declared field type, so a view with the right id but
      // another class throws a ClassCastException instead of being reported as missing.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_error_view;
      // ImageErrorView is the app's own view class; a view with this id must be that class or a
      // subclass.
      ImageErrorView imageErrorView = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorView == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      LinearLayout imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found.
      return new GridDetailsImageValueBinding((LinearLayout) rootView, gridColumn, gridColumnLabel,
          image, imageErrorView, imagePlaceholder);
    }
    // If, say, only image_error_view is absent, the loop stops after image succeeds and the
    // message ends in ":id/image_error_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
