/*
 * Wraps one suggested server row: a ConstraintLayout root with an ImageView and a TextView,
 * exposed as typed fields. The inflate methods load R.layout.suggested_server_item and pass the
 * root to bind, which fails on the first child it cannot find.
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

public final class SuggestedServerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView insertIcon;

  /**
   * Its ID, suggested_server_item, is a child inside the layout of the same name; it is this
   * TextView, not the root, that bind looks up.
   */
  @NonNull
  public final TextView suggestedServerItem;

  private SuggestedServerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView insertIcon, @NonNull TextView suggestedServerItem) {
    this.rootView = rootView;
    this.insertIcon = insertIcon;
    this.suggestedServerItem = suggestedServerItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent, for example a list container, lets the inflater give the row that parent's
    // layout parameters while leaving attachment to the caller when attachToParent is false.
    View root = inflater.inflate(R.layout.suggested_server_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedServerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // insert_icon is checked before suggested_server_item, so a row missing both is reported as
    // missing insert_icon.
    missingId: {
      id = R.id.insert_icon;
      ImageView insertIcon = ViewBindings.findChildViewById(rootView, id);
      if (insertIcon == null) {
        break missingId;
      }

      id = R.id.suggested_server_item;
      TextView suggestedServerItem = ViewBindings.findChildViewById(rootView, id);
      if (suggestedServerItem == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new SuggestedServerItemBinding((ConstraintLayout) rootView, insertIcon,
          suggestedServerItem);
    }
    // Builds the message from the resource name of the single ID that failed, such as one ending
    // in id/insert_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
