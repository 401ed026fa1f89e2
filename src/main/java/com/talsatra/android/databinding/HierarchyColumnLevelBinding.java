/*
 * Binds one level of a hierarchy column: a RelativeLayout root holding a level container with
 * page-up and page-down controls and their images. Both inflate overloads inflate
 * hierarchy_column_level detached from any parent and call bind. bind resolves five children by ID
 * in a fixed order and throws naming the first missing one. The root must be a RelativeLayout; it
 * is cast once for rootView and again for hierarchyLevelParent, so both fields refer to the same
 * view.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class HierarchyColumnLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout columnPageDown;

  @NonNull
  public final ImageView columnPageDownImage;

  @NonNull
  public final LinearLayout columnPageUp;

  @NonNull
  public final ImageView columnPageUpImage;

  @NonNull
  public final LinearLayout hierarchyLevel;

  /**
   * The same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final RelativeLayout hierarchyLevelParent;

  private HierarchyColumnLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout columnPageDown, @NonNull ImageView columnPageDownImage,
      @NonNull LinearLayout columnPageUp, @NonNull ImageView columnPageUpImage,
      @NonNull LinearLayout hierarchyLevel, @NonNull RelativeLayout hierarchyLevelParent) {
    this.rootView = rootView;
    this.columnPageDown = columnPageDown;
    this.columnPageDownImage = columnPageDownImage;
    this.columnPageUp = columnPageUp;
    this.columnPageUpImage = columnPageUpImage;
    this.hierarchyLevel = hierarchyLevel;
    this.hierarchyLevelParent = hierarchyLevelParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HierarchyColumnLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HierarchyColumnLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. addView below attaches on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.hierarchy_column_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HierarchyColumnLevelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // id tracks the lookup in progress so a break reports it. Page-down is checked first, so a
      // root missing every child reports column_page_down.
      id = R.id.column_page_down;
      LinearLayout columnPageDown = ViewBindings.findChildViewById(rootView, id);
      if (columnPageDown == null) {
        break missingId;
      }

      id = R.id.column_page_down_image;
      ImageView columnPageDownImage = ViewBindings.findChildViewById(rootView, id);
      if (columnPageDownImage == null) {
        break missingId;
      }

      id = R.id.column_page_up;
      LinearLayout columnPageUp = ViewBindings.findChildViewById(rootView, id);
      if (columnPageUp == null) {
        break missingId;
      }

      id = R.id.column_page_up_image;
      ImageView columnPageUpImage = ViewBindings.findChildViewById(rootView, id);
      if (columnPageUpImage == null) {
        break missingId;
      }

      id = R.id.hierarchy_level;
      LinearLayout hierarchyLevel = ViewBindings.findChildViewById(rootView, id);
      if (hierarchyLevel == null) {
        break missingId;
      }

      // Not a lookup: the level's parent is the root. A root of another type fails with a
      // ClassCastException, not the missing-ID error.
      RelativeLayout hierarchyLevelParent = (RelativeLayout) rootView;

      return new HierarchyColumnLevelBinding((RelativeLayout) rootView, columnPageDown,
          columnPageDownImage, columnPageUp, columnPageUpImage, hierarchyLevel,
          hierarchyLevelParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
