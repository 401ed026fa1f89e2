/*
 * Binds the paging_grid_element layout: a LinearLayout root holding a checkbox, a nested
 * LinearLayout and three text columns. inflate builds the tree from the resource and hands its
 * root to bind. bind resolves all five children by ID in alphabetical field order and wraps them
 * with the root. A missing child makes bind throw a NullPointerException naming the first one
 * absent. The fields are final and public, so callers read views directly.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

/**
 * Class to allow binding of paging_grid_element
 */
public final class PagingGridElementBinding implements ViewBinding {
  /**
   * Returned by getRoot(); unlike the other layouts here, the root is not also exposed under a
   * separate field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstColumn;

  @NonNull
  public final CheckBox gridItemCheckbox;

  /**
   * Found by its own ID, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout gridItemContent;

  @NonNull
  public final TextView secondColumn;

  @NonNull
  public final TextView thirdColumn;

  private PagingGridElementBinding(@NonNull LinearLayout rootView, @NonNull TextView firstColumn,
      @NonNull CheckBox gridItemCheckbox, @NonNull LinearLayout gridItemContent,
      @NonNull TextView secondColumn, @NonNull TextView thirdColumn) {
    this.rootView = rootView;
    this.firstColumn = firstColumn;
    this.gridItemCheckbox = gridItemCheckbox;
    this.gridItemContent = gridItemContent;
    this.secondColumn = secondColumn;
    this.thirdColumn = thirdColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagingGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout parameters; attaching is manual so inflate returns this row's
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.paging_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagingGridElementBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it holding the ID that failed. Lookups
    // stop at the first null, in the order first_column, grid_item_checkbox, grid_item_content,
    // second_column, third_column.
    missingId: {
      id = R.id.first_column;
      TextView firstColumn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstColumn == null) {
        break missingId;
      }

      id = R.id.grid_item_checkbox;
      CheckBox gridItemCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (gridItemCheckbox == null) {
        break missingId;
      }

      id = R.id.grid_item_content;
      LinearLayout gridItemContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridItemContent == null) {
        break missingId;
      }

      id = R.id.second_column;
      TextView secondColumn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondColumn == null) {
        break missingId;
      }

      id = R.id.third_column;
      TextView thirdColumn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdColumn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast fails for any root that is not
      // a LinearLayout.
      return new PagingGridElementBinding((LinearLayout) rootView, firstColumn, gridItemCheckbox,
          gridItemContent, secondColumn, thirdColumn);
    }
    // For example, if second_column and third_column are both missing, only second_column appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
