/*
 * Binds the offline_status_layout_sites layout: a ConstraintLayout root holding an image, two text
 * views, two buttons and four Guideline views. inflate builds the tree from the resource and hands
 * the root to bind. bind resolves each ID in a fixed order, casting each result to its field type,
 * and returns an immutable holder. If any lookup fails, the whole bind fails, naming the first
 * missing ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

/**
 * Class to allow binding of offline_status_layout_sites
 */
public final class OfflineStatusLayoutSitesBinding implements ViewBinding {
  /**
   * Same object as offlineStatusLayout; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectToWifiText;

  /**
   * Guidelines are resolved like any other child. A layout that drops one of the four makes bind
   * throw, even though a Guideline only anchors constraints and draws nothing.
   */
  @NonNull
  public final Guideline offlineImageHorizontalGuideline;

  @NonNull
  public final Guideline offlineImageLeftVerticalGuideline;

  @NonNull
  public final Guideline offlineImageRightVerticalGuideline;

  @NonNull
  public final ImageView offlineStatusImage;

  @NonNull
  public final ConstraintLayout offlineStatusLayout;

  @NonNull
  public final Guideline offlineTextHorizontalGuideline;

  @NonNull
  public final Button viewOfflineActionsButton;

  @NonNull
  public final Button viewOfflineTasksButton;

  @NonNull
  public final TextView viewOfflineTasksOrActions;

  private OfflineStatusLayoutSitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectToWifiText, @NonNull Guideline offlineImageHorizontalGuideline,
      @NonNull Guideline offlineImageLeftVerticalGuideline,
      @NonNull Guideline offlineImageRightVerticalGuideline, @NonNull ImageView offlineStatusImage,
      @NonNull ConstraintLayout offlineStatusLayout, @NonNull Guideline offlineTextHorizontalGuideline,
      @NonNull Button viewOfflineActionsButton, @NonNull Button viewOfflineTasksButton,
      @NonNull TextView viewOfflineTasksOrActions) {
    this.rootView = rootView;
    this.connectToWifiText = connectToWifiText;
    this.offlineImageHorizontalGuideline = offlineImageHorizontalGuideline;
    this.offlineImageLeftVerticalGuideline = offlineImageLeftVerticalGuideline;
    this.offlineImageRightVerticalGuideline = offlineImageRightVerticalGuideline;
    this.offlineStatusImage = offlineStatusImage;
    this.offlineStatusLayout = offlineStatusLayout;
    this.offlineTextHorizontalGuideline = offlineTextHorizontalGuideline;
    this.viewOfflineActionsButton = viewOfflineActionsButton;
    this.viewOfflineTasksButton = viewOfflineTasksButton;
    this.viewOfflineTasksOrActions = viewOfflineTasksOrActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineStatusLayoutSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineStatusLayoutSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching resolves layout parameters against it while
    // still returning this layout's root. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.offline_status_layout_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineStatusLayoutSitesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that was not found.
    // The lookups run in the order written and stop at the first null.
    missingId: {
      id = R.id.connect_to_wifi_text;
      // The cast requires the view found under this ID to be a TextView; a view of another class
      // throws ClassCastException instead of the missing-view error.
      TextView connectToWifiText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectToWifiText == null) {
        break missingId;
      }

      id = R.id.offline_image_horizontal_guideline;
      Guideline offlineImageHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (offlineImageHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.offline_image_left_vertical_guideline;
      Guideline offlineImageLeftVerticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (offlineImageLeftVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.offline_image_right_vertical_guideline;
      Guideline offlineImageRightVerticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (offlineImageRightVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.offline_status_image;
      ImageView offlineStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offlineStatusImage == null) {
        break missingId;
      }

      // The root is taken as offlineStatusLayout in the middle of the lookups. A root that is not
      // a ConstraintLayout fails here, after five children have already been found.
      ConstraintLayout offlineStatusLayout = (ConstraintLayout) rootView;

      id = R.id.offline_text_horizontal_guideline;
      Guideline offlineTextHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (offlineTextHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.view_offline_actions_button;
      Button viewOfflineActionsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewOfflineActionsButton == null) {
        break missingId;
      }

      id = R.id.view_offline_tasks_button;
      Button viewOfflineTasksButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewOfflineTasksButton == null) {
        break missingId;
      }

      id = R.id.view_offline_tasks_or_actions;
      TextView viewOfflineTasksOrActions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewOfflineTasksOrActions == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, so the root field and
      // offlineStatusLayout hold the same view.
      return new OfflineStatusLayoutSitesBinding((ConstraintLayout) rootView, connectToWifiText,
          offlineImageHorizontalGuideline, offlineImageLeftVerticalGuideline,
          offlineImageRightVerticalGuideline, offlineStatusImage, offlineStatusLayout,
          offlineTextHorizontalGuideline, viewOfflineActionsButton, viewOfflineTasksButton,
          viewOfflineTasksOrActions);
    }
    // For example, if view_offline_actions_button and view_offline_tasks_button were both missing,
    // only the actions button is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
