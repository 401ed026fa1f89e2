/*
 * Binds the attachment_thumbnail layout, whose FrameLayout root holds a thumbnail image and a
 * progress bar. inflate creates the tree detached, optionally adds it to a parent, and passes it
 * to bind. bind resolves the two child views by id and throws, naming the first one that is
 * absent.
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
import com.talsatra.android.widget.ProgressBar;

public final class AttachmentThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attachmentFrameLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ProgressBar thumbnailProgress;

  private AttachmentThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attachmentFrameLayout, @NonNull ImageView thumbnailImage,
      @NonNull ProgressBar thumbnailProgress) {
    this.rootView = rootView;
    this.attachmentFrameLayout = attachmentFrameLayout;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailProgress = thumbnailProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.attachment_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root itself, so it cannot be missing and sets no id for the error path. A
      // root that is not a FrameLayout throws ClassCastException here, before any lookup runs.
      FrameLayout attachmentFrameLayout = (FrameLayout) rootView;

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.thumbnail_progress;
      ProgressBar thumbnailProgress = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailProgress == null) {
        break missingId;
      }

      return new AttachmentThumbnailBinding((FrameLayout) rootView, attachmentFrameLayout,
          thumbnailImage, thumbnailProgress);
    }
    // For example, if thumbnail_progress is absent, id still holds that value, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
