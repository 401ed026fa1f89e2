/*
 * Binds a single-value filter row: a LinearLayout root with a filter-name TextView and a
 * filter-option TextView. inflate builds the row from its layout resource and passes the root to
 * bind. bind looks both children up by ID in that order and throws NullPointerException naming the
 * first one that is missing.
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

public final class ListItemSingleValueFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final TextView filterOption;

  private ListItemSingleValueFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterName, @NonNull TextView filterOption) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterOption = filterOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSingleValueFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSingleValueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; adding the row to it is done by hand below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_single_value_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSingleValueFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If filter_name is missing, the block ends at once and filter_option is never looked up, so
    // id names filter_name in the message.
    missingId: {
      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_option;
      TextView filterOption = ViewBindings.findChildViewById(rootView, id);
      if (filterOption == null) {
        break missingId;
      }

      return new ListItemSingleValueFilterBinding((LinearLayout) rootView, filterName, filterOption);
    }
    // getResourceName gives the package-qualified name of the failing ID, of the form
    // package:id/filter_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
