/*
 * Wraps a view tree built from the hierarchy_tree_level layout and exposes its level container and
 * connector as typed final fields. Both inflate overloads end in bind, so a tree made here and a
 * tree the caller already holds go through the same checks. bind resolves every child before the
 * private constructor runs, so a built instance never holds a null field.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class HierarchyTreeLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hierarchyLevel;

  @NonNull
  public final RelativeLayout hierarchyLevelConnector;

  private HierarchyTreeLevelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hierarchyLevel, @NonNull RelativeLayout hierarchyLevelConnector) {
    this.rootView = rootView;
    this.hierarchyLevel = hierarchyLevel;
    this.hierarchyLevelConnector = hierarchyLevelConnector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HierarchyTreeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only lends its layout params, then adds the view by
   * hand when asked. A null parent is fine when attachToParent is false; with true, parent.addView
   * needs a real parent.
   */
  @NonNull
  public static HierarchyTreeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hierarchy_tree_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HierarchyTreeLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      LinearLayout hierarchyLevel = ViewBindings.findChildViewById(rootView, R.id.hierarchy_level);
      if (hierarchyLevel == null) {
        id = R.id.hierarchy_level;
        break missingId;
      }
      RelativeLayout hierarchyLevelConnector = ViewBindings.findChildViewById(rootView, R.id.hierarchy_level_connector);
      if (hierarchyLevelConnector == null) {
        id = R.id.hierarchy_level_connector;
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new HierarchyTreeLevelBinding((LinearLayout) rootView, hierarchyLevel,
          hierarchyLevelConnector);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the exception names
    // the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
