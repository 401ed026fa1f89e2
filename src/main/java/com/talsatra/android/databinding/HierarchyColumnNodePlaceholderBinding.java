/*
 * Binds a placeholder node layout that has no bound children: inflate inflates
 * hierarchy_column_node_placeholder, and bind only wraps the root, which must be a LinearLayout.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class HierarchyColumnNodePlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HierarchyColumnNodePlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HierarchyColumnNodePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HierarchyColumnNodePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.hierarchy_column_node_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HierarchyColumnNodePlaceholderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the one checked failure
    // and is reported by argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with a ClassCastException.
    return new HierarchyColumnNodePlaceholderBinding((LinearLayout) rootView);
  }
}
