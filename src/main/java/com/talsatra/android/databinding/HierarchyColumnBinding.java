/*
 * Binds the hierarchy column layout by inflating it into a caller's container and finding the one
 * required LinearLayout of levels below it. getRoot returns that container, and bind throws if the
 * levels view is missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class HierarchyColumnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout hierarchyLevels;

  private HierarchyColumnBinding(@NonNull View rootView,
      @NonNull LinearLayout hierarchyLevels) {
    this.rootView = rootView;
    this.hierarchyLevels = hierarchyLevels;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HierarchyColumnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are inflated into it; null is rejected with the
    // argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent to bind makes the search cover all of parent's children, not only those just
    // inflated.
    inflater.inflate(R.layout.hierarchy_column, parent);
    return bind(parent);
  }

  @NonNull
  public static HierarchyColumnBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.hierarchy_levels;
      LinearLayout hierarchyLevels = ViewBindings.findChildViewById(rootView, id);
      if (hierarchyLevels == null) {
        break missingId;
      }

      return new HierarchyColumnBinding(rootView, hierarchyLevels);
    }
    // Reached only if hierarchy_levels is absent; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
