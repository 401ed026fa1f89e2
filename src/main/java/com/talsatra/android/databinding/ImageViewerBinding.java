/*
 * Binds the image_viewer layout: a FrameLayout root holding a caption TextView and a ViewPager.
 * Both inflate overloads finish in bind, which resolves the two children before the private
 * constructor runs, so an instance always has both.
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
import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.R;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageCaption;

  @NonNull
  public final ViewPager imagePager;

  private ImageViewerBinding(@NonNull FrameLayout rootView, @NonNull TextView imageCaption,
      @NonNull ViewPager imagePager) {
    this.rootView = rootView;
    this.imageCaption = imageCaption;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only supplies layout params, then calls parent.addView when
   * attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    // image_caption is checked first, so when both children are absent the message names
    // image_caption.
    missingId: {
      TextView imageCaption = ViewBindings.findChildViewById(rootView, R.id.image_caption);
      if (imageCaption == null) {
        id = R.id.image_caption;
        break missingId;
      }
      ViewPager imagePager = ViewBindings.findChildViewById(rootView, R.id.image_pager);
      if (imagePager == null) {
        id = R.id.image_pager;
        break missingId;
      }
      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ImageViewerBinding((FrameLayout) rootView, imageCaption, imagePager);
    }
    // Turns the first missing ID into its resource name so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
