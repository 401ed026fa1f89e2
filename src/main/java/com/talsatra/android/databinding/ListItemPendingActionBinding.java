/*
 * Binds a pending-action list row with a RelativeLayout root. The row holds an indicator
 * container, a delete button bound through its own class, a failure icon, a progress indicator and
 * two text views. inflate produces the row from its layout and forwards the root to bind, which
 * resolves the six children in order and stops at the first absent one with a NullPointerException
 * naming its ID. The delete button's container is itself bound, so views missing inside it are
 * reported by that nested bind.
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
import com.talsatra.android.widget.ProgressBar;

public final class ListItemPendingActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * A nested binding, not a view; its root and inner views come from InlineDeleteIconBinding.
   */
  @NonNull
  public final InlineDeleteIconBinding pendingActionDeleteButton;

  @NonNull
  public final ImageView pendingActionFailureIcon;

  @NonNull
  public final ProgressBar pendingActionSubmitIndicator;

  @NonNull
  public final TextView pendingItemDate;

  @NonNull
  public final TextView pendingItemName;

  private ListItemPendingActionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indicatorContainer,
      @NonNull InlineDeleteIconBinding pendingActionDeleteButton,
      @NonNull ImageView pendingActionFailureIcon,
      @NonNull ProgressBar pendingActionSubmitIndicator, @NonNull TextView pendingItemDate,
      @NonNull TextView pendingItemName) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.pendingActionDeleteButton = pendingActionDeleteButton;
    this.pendingActionFailureIcon = pendingActionFailureIcon;
    this.pendingActionSubmitIndicator = pendingActionSubmitIndicator;
    this.pendingItemDate = pendingItemDate;
    this.pendingItemName = pendingItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPendingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPendingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the row's own root. When attachToParent is true
    // the row is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_pending_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPendingActionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed. Later lookups are
    // skipped, so only the first missing view is named.
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.pending_action_delete_button;
      View pendingActionDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingActionDeleteButton == null) {
        break missingId;
      }
      // Binding the container here means a view missing inside it throws from
      // InlineDeleteIconBinding.bind before the failure icon and the rest are checked.
      InlineDeleteIconBinding binding1 = InlineDeleteIconBinding.bind(pendingActionDeleteButton);

      id = R.id.pending_action_failure_icon;
      ImageView pendingActionFailureIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingActionFailureIcon == null) {
        break missingId;
      }

      id = R.id.pending_action_submit_indicator;
      // The assignment casts the found view to the app's ProgressBar class, so a view of another
      // class under this ID fails with ClassCastException instead of a missing-view error.
      ProgressBar pendingActionSubmitIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pendingActionSubmitIndicator == null) {
        break missingId;
      }

      id = R.id.pending_item_date;
      TextView pendingItemDate = ViewBindings.findChildViewById(rootView, id);
      if (pendingItemDate == null) {
        break missingId;
      }

      id = R.id.pending_item_name;
      TextView pendingItemName = ViewBindings.findChildViewById(rootView, id);
      if (pendingItemName == null) {
        break missingId;
      }

      // Runs only once every lookup has succeeded; the container's binding is stored here, not the
      // raw view.
      return new ListItemPendingActionBinding((RelativeLayout) rootView, indicatorContainer, binding1,
          pendingActionFailureIcon, pendingActionSubmitIndicator, pendingItemDate, pendingItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
