/*
 * Binds the dark variant of a hierarchy node row. It looks up the same seven IDs as the light node
 * binding, in the same order, and differs only in inflating hierarchy_column_node_dark. Both
 * inflate overloads end in bind, which returns a binding only when every child is present and
 * otherwise throws naming the first missing ID. The two classes share no type beyond ViewBinding,
 * so code that fills either kind of row must branch on the class or read the same-named fields
 * from each.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.ui.forms.SafeImageView;

public final class HierarchyColumnNodeDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hierarchyNodeBadgeText;

  @NonNull
  public final ImageView hierarchyNodeIndicator;

  @NonNull
  public final ImageView hierarchyNodeLinkImage;

  /**
   * Typed as a plain View, so any view class under hierarchy_node_link_separator passes the
   * lookup.
   */
  @NonNull
  public final View hierarchyNodeLinkSeparator;

  /**
   * A view of another class under node_image fails with a ClassCastException on assignment.
   */
  @NonNull
  public final SafeImageView nodeImage;

  @NonNull
  public final LinearLayout nodeLinkContainer;

  @NonNull
  public final TextView nodeName;

  private HierarchyColumnNodeDarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hierarchyNodeBadgeText, @NonNull ImageView hierarchyNodeIndicator,
      @NonNull ImageView hierarchyNodeLinkImage, @NonNull View hierarchyNodeLinkSeparator,
      @NonNull SafeImageView nodeImage, @NonNull LinearLayout nodeLinkContainer,
      @NonNull TextView nodeName) {
    this.rootView = rootView;
    this.hierarchyNodeBadgeText = hierarchyNodeBadgeText;
    this.hierarchyNodeIndicator = hierarchyNodeIndicator;
    this.hierarchyNodeLinkImage = hierarchyNodeLinkImage;
    this.hierarchyNodeLinkSeparator = hierarchyNodeLinkSeparator;
    this.nodeImage = nodeImage;
    this.nodeLinkContainer = nodeLinkContainer;
    this.nodeName = nodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HierarchyColumnNodeDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HierarchyColumnNodeDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.hierarchy_column_node_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HierarchyColumnNodeDarkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // id records each lookup before it runs so a break reports it. A root missing both the badge
      // text and the node name reports hierarchy_node_badge_text, since that lookup runs first.
      id = R.id.hierarchy_node_badge_text;
      TextView hierarchyNodeBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (hierarchyNodeBadgeText == null) {
        break missingId;
      }

      id = R.id.hierarchy_node_indicator;
      ImageView hierarchyNodeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hierarchyNodeIndicator == null) {
        break missingId;
      }

      id = R.id.hierarchy_node_link_image;
      ImageView hierarchyNodeLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (hierarchyNodeLinkImage == null) {
        break missingId;
      }

      id = R.id.hierarchy_node_link_separator;
      View hierarchyNodeLinkSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hierarchyNodeLinkSeparator == null) {
        break missingId;
      }

      id = R.id.node_image;
      SafeImageView nodeImage = ViewBindings.findChildViewById(rootView, id);
      if (nodeImage == null) {
        break missingId;
      }

      id = R.id.node_link_container;
      LinearLayout nodeLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (nodeLinkContainer == null) {
        break missingId;
      }

      id = R.id.node_name;
      TextView nodeName = ViewBindings.findChildViewById(rootView, id);
      if (nodeName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type fails with a
      // ClassCastException instead of the missing-ID error.
      return new HierarchyColumnNodeDarkBinding((LinearLayout) rootView, hierarchyNodeBadgeText,
          hierarchyNodeIndicator, hierarchyNodeLinkImage, hierarchyNodeLinkSeparator, nodeImage,
          nodeLinkContainer, nodeName);
    }
    // Reached only through a break; the resource name of the failing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
