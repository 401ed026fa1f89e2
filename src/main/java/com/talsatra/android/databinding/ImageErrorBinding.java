/*
 * Binds the image_error layout: a RelativeLayout root with an error caption, an inner LinearLayout
 * and an ImageView as required children. The inflate overloads build the tree and pass it to bind,
 * which resolves the three children in order and builds the instance only when all are found, so
 * no field is null afterwards.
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

public final class ImageErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorCaption;

  @NonNull
  public final LinearLayout imageError;

  @NonNull
  public final ImageView imageErrorImage;

  private ImageErrorBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorCaption,
      @NonNull LinearLayout imageError, @NonNull ImageView imageErrorImage) {
    this.rootView = rootView;
    this.errorCaption = errorCaption;
    this.imageError = imageError;
    this.imageErrorImage = imageErrorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent contributes layout params only; attachment then
   * happens by addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ImageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    // Children are checked in field order; if image_error and image_error_image are both absent,
    // only image_error is reported because the first break skips the rest.
    missingId: {
      TextView errorCaption = ViewBindings.findChildViewById(rootView, R.id.error_caption);
      if (errorCaption == null) {
        id = R.id.error_caption;
        break missingId;
      }
      LinearLayout imageError = ViewBindings.findChildViewById(rootView, R.id.image_error);
      if (imageError == null) {
        id = R.id.image_error;
        break missingId;
      }
      ImageView imageErrorImage = ViewBindings.findChildViewById(rootView, R.id.image_error_image);
      if (imageErrorImage == null) {
        id = R.id.image_error_image;
        break missingId;
      }
      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ImageErrorBinding((RelativeLayout) rootView, errorCaption, imageError,
          imageErrorImage);
    }
    // getResourceName maps the stored int ID to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
