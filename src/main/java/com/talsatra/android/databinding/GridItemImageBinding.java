/*
 * Binds an image and its placeholder layout that are inflated directly into a caller-supplied
 * parent. inflate attaches the layout content to that parent and then binds the parent itself, so
 * getRoot returns the caller's container rather than a newly inflated view. bind needs both
 * children inside its root and throws a NullPointerException naming the first one missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class GridItemImageBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or any view passed to bind, so no cast to a layout type is
   * made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout imagePlaceholder;

  private GridItemImageBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull LinearLayout imagePlaceholder) {
    this.rootView = rootView;
    this.image = image;
    this.imagePlaceholder = imagePlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No overload works without a parent, because the content is added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form of inflate attaches to parent, which is why the following bind searches parent
    // rather than a returned child.
    inflater.inflate(R.layout.grid_item_image, parent);
    return bind(parent);
  }

  @NonNull
  public static GridItemImageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // image is looked up before image_placeholder, so when both are absent only image is
      // reported.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      LinearLayout imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      // Any View holding both children is accepted as the root.
      return new GridItemImageBinding(rootView, image, imagePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
