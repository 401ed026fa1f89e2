/*
 * Wraps a view tree built from the hierarchy_tree_node layout: a FrameLayout root whose six
 * required children, a node container, several text views and a SafeImageView, become public final
 * fields. The inflate overloads create the tree and pass it to bind, which resolves each child in
 * a fixed order before the private constructor runs. Once a binding exists, every field is set
 * once and none is null.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.ui.forms.SafeImageView;

public final class HierarchyTreeNodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hierarchyNodeBadgeText;

  @NonNull
  public final LinearLayout hierarchyTreeNodeView;

  @NonNull
  public final TextView nodeDescription;

  @NonNull
  public final TextView nodeDetails;

  /**
   * Typed as the app's own SafeImageView, so a view with the node_image ID of any other class
   * fails the cast when the lookup result is assigned.
   */
  @NonNull
  public final SafeImageView nodeImage;

  @NonNull
  public final TextView nodeName;

  private HierarchyTreeNodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView hierarchyNodeBadgeText, @NonNull LinearLayout hierarchyTreeNodeView,
      @NonNull TextView nodeDescription, @NonNull TextView nodeDetails,
      @NonNull SafeImageView nodeImage, @NonNull TextView nodeName) {
    this.rootView = rootView;
    this.hierarchyNodeBadgeText = hierarchyNodeBadgeText;
    this.hierarchyTreeNodeView = hierarchyTreeNodeView;
    this.nodeDescription = nodeDescription;
    this.nodeDetails = nodeDetails;
    this.nodeImage = nodeImage;
    this.nodeName = nodeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HierarchyTreeNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout params, then attaches manually when
   * asked; attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static HierarchyTreeNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hierarchy_tree_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HierarchyTreeNodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    // Lookups run in field order and stop at the first miss: if node_description and node_image
    // are both absent, the exception names node_description and node_image is never looked up.
    missingId: {
      TextView hierarchyNodeBadgeText = ViewBindings.findChildViewById(rootView, R.id.hierarchy_node_badge_text);
      if (hierarchyNodeBadgeText == null) {
        id = R.id.hierarchy_node_badge_text;
        break missingId;
      }
      LinearLayout hierarchyTreeNodeView = ViewBindings.findChildViewById(rootView, R.id.hierarchy_tree_node_view);
      if (hierarchyTreeNodeView == null) {
        id = R.id.hierarchy_tree_node_view;
        break missingId;
      }
      TextView nodeDescription = ViewBindings.findChildViewById(rootView, R.id.node_description);
      if (nodeDescription == null) {
        id = R.id.node_description;
        break missingId;
      }
      TextView nodeDetails = ViewBindings.findChildViewById(rootView, R.id.node_details);
      if (nodeDetails == null) {
        id = R.id.node_details;
        break missingId;
      }
      SafeImageView nodeImage = ViewBindings.findChildViewById(rootView, R.id.node_image);
      if (nodeImage == null) {
        id = R.id.node_image;
        break missingId;
      }
      TextView nodeName = ViewBindings.findChildViewById(rootView, R.id.node_name);
      if (nodeName == null) {
        id = R.id.node_name;
        break missingId;
      }
      // The root must be a FrameLayout; the cast throws ClassCastException for any other root
      // type.
      return new HierarchyTreeNodeBinding((FrameLayout) rootView, hierarchyNodeBadgeText,
          hierarchyTreeNodeView, nodeDescription, nodeDetails, nodeImage, nodeName);
    }
    // The int ID is turned back into its resource name so the message points at the layout entry
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
