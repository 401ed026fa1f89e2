/*
 * Binds the image_viewer_page layout: a FrameLayout root whose four required children are a
 * loading indicator, an image view, an error text and a view flipper. inflate builds the tree and
 * hands it to bind, which resolves the children in a fixed order and passes them to the private
 * constructor only when every one was found. Three of the child types are the app's own widget
 * classes rather than framework ones.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.FixedViewFlipper;
import com.talsatra.android.widget.ProgressBar;
import com.talsatra.android.widget.UserControllableImageView;

public final class ImageViewerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The app's own ProgressBar class from its widget package, not android.widget.ProgressBar; a
   * framework progress bar under this ID fails the cast on assignment.
   */
  @NonNull
  public final ProgressBar contentLoadingView;

  @NonNull
  public final UserControllableImageView fullImageView;

  @NonNull
  public final TextView imageErrorText;

  /**
   * Typed as the app's FixedViewFlipper; a plain ViewFlipper under image_viewer_flipper would not
   * satisfy the assignment cast.
   */
  @NonNull
  public final FixedViewFlipper imageViewerFlipper;

  private ImageViewerPageBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar contentLoadingView, @NonNull UserControllableImageView fullImageView,
      @NonNull TextView imageErrorText, @NonNull FixedViewFlipper imageViewerFlipper) {
    this.rootView = rootView;
    this.contentLoadingView = contentLoadingView;
    this.fullImageView = fullImageView;
    this.imageErrorText = imageErrorText;
    this.imageViewerFlipper = imageViewerFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only shapes layout params, then adds the view to parent when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ImageViewerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    // Lookups follow field order; with full_image_view and image_viewer_flipper both absent, the
    // error names full_image_view and the flipper is never searched for.
    missingId: {
      ProgressBar contentLoadingView = ViewBindings.findChildViewById(rootView, R.id.content_loading_view);
      if (contentLoadingView == null) {
        id = R.id.content_loading_view;
        break missingId;
      }
      UserControllableImageView fullImageView = ViewBindings.findChildViewById(rootView, R.id.full_image_view);
      if (fullImageView == null) {
        id = R.id.full_image_view;
        break missingId;
      }
      TextView imageErrorText = ViewBindings.findChildViewById(rootView, R.id.image_error_text);
      if (imageErrorText == null) {
        id = R.id.image_error_text;
        break missingId;
      }
      FixedViewFlipper imageViewerFlipper = ViewBindings.findChildViewById(rootView, R.id.image_viewer_flipper);
      if (imageViewerFlipper == null) {
        id = R.id.image_viewer_flipper;
        break missingId;
      }
      // The layout root must be a FrameLayout; any other type throws ClassCastException here.
      return new ImageViewerPageBinding((FrameLayout) rootView, contentLoadingView, fullImageView,
          imageErrorText, imageViewerFlipper);
    }
    // Converts the first missing ID to its resource name so the message reads as a layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
