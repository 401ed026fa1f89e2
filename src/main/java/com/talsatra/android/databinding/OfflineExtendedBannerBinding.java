/*
 * Binds the offline_extended_banner layout, which holds an image, a close image, two buttons and
 * two text views inside a ConstraintLayout root. inflate builds the tree from the resource and
 * hands its root to bind. bind resolves every required child by ID in a fixed order and stores
 * them, with the root, in final public fields. The constructor is private and is called only from
 * bind, so every instance comes from a tree that passed all six lookups.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

/**
 * Class to allow binding of offline_extended_banner
 */
public final class OfflineExtendedBannerBinding implements ViewBinding {
  /**
   * Same object as offlineExtendedBanner; it is kept separately so getRoot() can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button extendedOfflineBannerActionButton;

  @NonNull
  public final Button extendedOfflineBannerTaskButton;

  @NonNull
  public final TextView offlineAdditionalText;

  @NonNull
  public final ConstraintLayout offlineExtendedBanner;

  @NonNull
  public final ImageView offlineImage;

  @NonNull
  public final TextView offlineText;

  private OfflineExtendedBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Button extendedOfflineBannerActionButton,
      @NonNull Button extendedOfflineBannerTaskButton, @NonNull TextView offlineAdditionalText,
      @NonNull ConstraintLayout offlineExtendedBanner, @NonNull ImageView offlineImage,
      @NonNull TextView offlineText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.extendedOfflineBannerActionButton = extendedOfflineBannerActionButton;
    this.extendedOfflineBannerTaskButton = extendedOfflineBannerTaskButton;
    this.offlineAdditionalText = offlineAdditionalText;
    this.offlineExtendedBanner = offlineExtendedBanner;
    this.offlineImage = offlineImage;
    this.offlineText = offlineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineExtendedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineExtendedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against its
    // LayoutParams. With attachToParent false, inflate returns the banner root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.offline_extended_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path. The one-argument inflate passes null with false, so
      // it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineExtendedBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the child that
    // was not found. Checking stops at the first missing child, in the order written.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.extended_offline_banner_action_button;
      Button extendedOfflineBannerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedOfflineBannerActionButton == null) {
        break missingId;
      }

      id = R.id.extended_offline_banner_task_button;
      Button extendedOfflineBannerTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedOfflineBannerTaskButton == null) {
        break missingId;
      }

      id = R.id.offline_additional_text;
      TextView offlineAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (offlineAdditionalText == null) {
        break missingId;
      }

      // The root is cast here rather than searched for. A root that is not a ConstraintLayout
      // throws ClassCastException before offline_image and offline_text are checked.
      ConstraintLayout offlineExtendedBanner = (ConstraintLayout) rootView;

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

      return new OfflineExtendedBannerBinding((ConstraintLayout) rootView, closeButton,
          extendedOfflineBannerActionButton, extendedOfflineBannerTaskButton,
          offlineAdditionalText, offlineExtendedBanner, offlineImage, offlineText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. If
    // both close_button and offline_text are absent, only close_button is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
