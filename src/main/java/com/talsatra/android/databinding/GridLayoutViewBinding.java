/*
 * Binds the grid layout, whose horizontal scroll view and table are added straight into a caller's
 * container. inflate fills the given parent with grid_layout_view's views and then binds the
 * parent itself, so getRoot returns that parent rather than a new view. bind needs both the scroll
 * view and the table present below the root, and throws naming the first one missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.NonFocusingHorizontalScrollView;

public final class GridLayoutViewBinding implements ViewBinding {
  /**
   * Held as a plain View because the root is whatever container the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NonFocusingHorizontalScrollView gridLayoutHorizontalScrollView;

  @NonNull
  public final TableLayout gridTableLayout;

  private GridLayoutViewBinding(@NonNull View rootView,
      @NonNull NonFocusingHorizontalScrollView gridLayoutHorizontalScrollView,
      @NonNull TableLayout gridTableLayout) {
    this.rootView = rootView;
    this.gridLayoutHorizontalScrollView = gridLayoutHorizontalScrollView;
    this.gridTableLayout = gridTableLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached overload because the layout is inflated into parent; a null parent
    // fails here with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated views to it, which is why
    // parent, not a new view, is passed to bind.
    inflater.inflate(R.layout.grid_layout_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GridLayoutViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // If the scroll view is missing, the table is never looked up and the error names
      // grid_layout_horizontal_scroll_view.
      id = R.id.grid_layout_horizontal_scroll_view;
      NonFocusingHorizontalScrollView gridLayoutHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.grid_table_layout;
      TableLayout gridTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridTableLayout == null) {
        break missingId;
      }

      return new GridLayoutViewBinding(rootView, gridLayoutHorizontalScrollView, gridTableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
