/*
 * Holds the divider view and the two text views of an action list row, each looked up once under
 * the row's LinearLayout root. inflate creates the row from its layout and hands the root to bind,
 * which can also be given a root inflated elsewhere. bind finds the three children by ID in order
 * and throws NullPointerException naming the first one that is missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ListItemActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View actionDivider;

  @NonNull
  public final TextView listItemActionDescription;

  @NonNull
  public final TextView listItemActionName;

  private ListItemActionsBinding(@NonNull LinearLayout rootView, @NonNull View actionDivider,
      @NonNull TextView listItemActionDescription, @NonNull TextView listItemActionName) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.listItemActionDescription = listItemActionDescription;
    this.listItemActionName = listItemActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_divider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.list_item_action_description;
      TextView listItemActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemActionDescription == null) {
        break missingId;
      }

      id = R.id.list_item_action_name;
      TextView listItemActionName = ViewBindings.findChildViewById(rootView, id);
      if (listItemActionName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a root of another type
      // fails with ClassCastException rather than with a missing-view error.
      return new ListItemActionsBinding((LinearLayout) rootView, actionDivider,
          listItemActionDescription, listItemActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
