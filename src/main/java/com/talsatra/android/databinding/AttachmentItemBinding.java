/*
 * Binds the six views of the attachment_item layout: an icon, a status image, a progress bar, and
 * a flipper that holds a thumbnail image with its own progress bar. inflate adds the layout's
 * views straight into the caller's parent and then binds against that parent, so getRoot returns
 * the caller's ViewGroup rather than a newly created view. bind checks the six ids in a fixed
 * order and throws on the first one it cannot find, so a returned binding never holds a null
 * field.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.FixedViewFlipper;
import com.talsatra.android.widget.ProgressBar;

public final class AttachmentItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final ProgressBar linkProgress;

  @NonNull
  public final ImageView linkStatus;

  @NonNull
  public final FixedViewFlipper linkThumbFlipper;

  @NonNull
  public final ImageView linkThumbImage;

  @NonNull
  public final ProgressBar linkThumbProgress;

  private AttachmentItemBinding(@NonNull View rootView, @NonNull ImageView linkIcon,
      @NonNull ProgressBar linkProgress, @NonNull ImageView linkStatus,
      @NonNull FixedViewFlipper linkThumbFlipper, @NonNull ImageView linkThumbImage,
      @NonNull ProgressBar linkThumbProgress) {
    this.rootView = rootView;
    this.linkIcon = linkIcon;
    this.linkProgress = linkProgress;
    this.linkStatus = linkStatus;
    this.linkThumbFlipper = linkThumbFlipper;
    this.linkThumbImage = linkThumbImage;
    this.linkThumbProgress = linkThumbProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws with the message parent even though the argument is annotated
    // non-null, because the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent, so
    // bind then searches parent for them.
    inflater.inflate(R.layout.attachment_item, parent);
    return bind(parent);
  }

  @NonNull
  public static AttachmentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.link_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_progress;
      ProgressBar linkProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkProgress == null) {
        break missingId;
      }

      id = R.id.link_status;
      ImageView linkStatus = ViewBindings.findChildViewById(rootView, id);
      if (linkStatus == null) {
        break missingId;
      }

      id = R.id.link_thumb_flipper;
      FixedViewFlipper linkThumbFlipper = ViewBindings.findChildViewById(rootView, id);
      if (linkThumbFlipper == null) {
        break missingId;
      }

      id = R.id.link_thumb_image;
      ImageView linkThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (linkThumbImage == null) {
        break missingId;
      }

      id = R.id.link_thumb_progress;
      ProgressBar linkThumbProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkThumbProgress == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new AttachmentItemBinding(rootView, linkIcon, linkProgress, linkStatus, linkThumbFlipper,
          linkThumbImage, linkThumbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
