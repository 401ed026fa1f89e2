/*
 * Binds the offline_banner layout: the inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind resolves each required child by ID and wraps the root
 * and children in one holder with final fields. bind also works on a tree inflated elsewhere,
 * provided the root is a ConstraintLayout and both children exist.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

/**
 * Class to allow binding of offline_banner
 */
public final class OfflineBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout offlineBanner;

  @NonNull
  public final ImageView offlineImage;

  @NonNull
  public final TextView offlineText;

  private OfflineBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout offlineBanner, @NonNull ImageView offlineImage,
      @NonNull TextView offlineText) {
    this.rootView = rootView;
    this.offlineBanner = offlineBanner;
    this.offlineImage = offlineImage;
    this.offlineText = offlineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes be resolved against the parent's
    // LayoutParams, while inflate still returns the banner root instead of the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.offline_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is used as offlineBanner, so this field and getRoot() return the same
      // object; a root of another type fails this cast.
      ConstraintLayout offlineBanner = (ConstraintLayout) rootView;

      id = R.id.offline_image;
      ImageView offlineImage = ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      id = R.id.offline_text;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      return new OfflineBannerBinding((ConstraintLayout) rootView, offlineBanner, offlineImage,
          offlineText);
    }
    // id still holds the lookup that failed, so the message names the first missing child, for
    // example offline_text when offline_image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
