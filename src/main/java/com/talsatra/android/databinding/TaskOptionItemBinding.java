/*
 * Inflates or binds one option row: a ConstraintLayout root holding a check image and a name text
 * view. bind finds the check, then the name, and throws with the first missing ID. The root is
 * exposed twice, through getRoot and as the viewOption field, and both refer to one object.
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

public final class TaskOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView viewName;

  /**
   * Set by casting the root in bind, not by an ID lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout viewOption;

  private TaskOptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull TextView viewName, @NonNull ConstraintLayout viewOption) {
    this.rootView = rootView;
    this.check = check;
    this.viewName = viewName;
    this.viewOption = viewOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      // Looked up before view_name, so when both are absent the message names check.
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // Cast after both lookups, so a root of another type throws ClassCastException only once
      // both children are found.
      ConstraintLayout viewOption = (ConstraintLayout) rootView;

      return new TaskOptionItemBinding((ConstraintLayout) rootView, check, viewName, viewOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
