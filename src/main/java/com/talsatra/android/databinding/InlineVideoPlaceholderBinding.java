/*
 * Holds typed references to the views of the inline_video_placeholder layout: a FrameLayout root
 * that also serves as the preview background, a play image and a preview image. Callers either
 * inflate the layout, which defers to bind, or call bind on a tree that is already inflated. bind
 * looks up each child by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class InlineVideoPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoPlayImage;

  @NonNull
  public final ImageView videoPreview;

  /**
   * Same object as rootView, because bind reuses the cast root rather than searching for a child.
   */
  @NonNull
  public final FrameLayout videoPreviewBackground;

  private InlineVideoPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView videoPlayImage, @NonNull ImageView videoPreview,
      @NonNull FrameLayout videoPreviewBackground) {
    this.rootView = rootView;
    this.videoPlayImage = videoPlayImage;
    this.videoPreview = videoPreview;
    this.videoPreviewBackground = videoPreviewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineVideoPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineVideoPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_video_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineVideoPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. On a break out of this labelled block it therefore
    // holds the ID that was not found, and the message after the block names it.
    missingId: {
      id = R.id.video_play_image;
      ImageView videoPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImage == null) {
        break missingId;
      }

      id = R.id.video_preview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      FrameLayout videoPreviewBackground = (FrameLayout) rootView;

      return new InlineVideoPlaceholderBinding((FrameLayout) rootView, videoPlayImage, videoPreview,
          videoPreviewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
