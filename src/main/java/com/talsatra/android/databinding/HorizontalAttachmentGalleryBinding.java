/*
 * Binds the views that the horizontal_attachment_gallery layout places straight into a caller's
 * parent, exposing a container and a details text. There is no standalone inflate: the layout is
 * inflated into parent and parent itself becomes the binding's root, so getRoot returns the
 * caller's own view. bind checks both children before building the instance.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class HorizontalAttachmentGalleryBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, in the inflate path the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout horizontalGalleryContainer;

  @NonNull
  public final TextView horizontalGalleryDetails;

  private HorizontalAttachmentGalleryBinding(@NonNull View rootView,
      @NonNull LinearLayout horizontalGalleryContainer,
      @NonNull TextView horizontalGalleryDetails) {
    this.rootView = rootView;
    this.horizontalGalleryContainer = horizontalGalleryContainer;
    this.horizontalGalleryDetails = horizontalGalleryDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: the explicit check throws NullPointerException with the message parent
   * before any inflation. The two-argument inflate attaches the new views to parent, and bind then
   * searches from parent, so the root returned is parent, not a new view.
   */
  @NonNull
  public static HorizontalAttachmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.horizontal_attachment_gallery, parent);
    return bind(parent);
  }

  @NonNull
  public static HorizontalAttachmentGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      LinearLayout horizontalGalleryContainer = ViewBindings.findChildViewById(rootView, R.id.horizontal_gallery_container);
      if (horizontalGalleryContainer == null) {
        id = R.id.horizontal_gallery_container;
        break missingId;
      }
      TextView horizontalGalleryDetails = ViewBindings.findChildViewById(rootView, R.id.horizontal_gallery_details);
      if (horizontalGalleryDetails == null) {
        id = R.id.horizontal_gallery_details;
        break missingId;
      }
      // rootView is stored as given with no cast, so bind accepts any view that holds both
      // children.
      return new HorizontalAttachmentGalleryBinding(rootView, horizontalGalleryContainer,
          horizontalGalleryDetails);
    }
    // Names the first missing child through its resource name so the failure points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
