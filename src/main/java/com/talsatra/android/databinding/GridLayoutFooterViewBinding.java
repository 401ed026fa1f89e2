/*
 * Binds the footer layout of a grid: both inflate overloads inflate grid_layout_footer_view and
 * pass the root to bind. bind resolves each required child by ID into a public final field, so
 * callers reach the add-row link, dynamic link label, paging buttons and page count label without
 * their own lookups. bind either returns a complete binding or throws when a child is absent, so a
 * returned instance never holds a null view. The root must be a LinearLayout, because it is cast
 * to one and is also exposed as gridLayoutFooterView.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class GridLayoutFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addRowLinkView;

  @NonNull
  public final TextView dynamicLinkLabel;

  @NonNull
  public final ImageView gridLayoutAddRow;

  @NonNull
  public final LinearLayout gridLayoutFooterView;

  @NonNull
  public final ImageView gridLayoutNextPage;

  @NonNull
  public final ImageView gridLayoutPrevPage;

  @NonNull
  public final RelativeLayout pagingControlsView;

  @NonNull
  public final TextView pagingCountLabel;

  private GridLayoutFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addRowLinkView, @NonNull TextView dynamicLinkLabel,
      @NonNull ImageView gridLayoutAddRow, @NonNull LinearLayout gridLayoutFooterView,
      @NonNull ImageView gridLayoutNextPage, @NonNull ImageView gridLayoutPrevPage,
      @NonNull RelativeLayout pagingControlsView, @NonNull TextView pagingCountLabel) {
    this.rootView = rootView;
    this.addRowLinkView = addRowLinkView;
    this.dynamicLinkLabel = dynamicLinkLabel;
    this.gridLayoutAddRow = gridLayoutAddRow;
    this.gridLayoutFooterView = gridLayoutFooterView;
    this.gridLayoutNextPage = gridLayoutNextPage;
    this.gridLayoutPrevPage = gridLayoutPrevPage;
    this.pagingControlsView = pagingControlsView;
    this.pagingCountLabel = pagingCountLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent the root gets no layout params from a
    // container, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. Attaching happens
    // below through addView when asked, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_layout_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutFooterViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // id is set before each lookup so a break carries the ID that failed. Lookups run in this
      // order, so if both dynamic_link_label and paging_count_label are absent, the message names
      // dynamic_link_label.
      id = R.id.add_row_link_view;
      RelativeLayout addRowLinkView = ViewBindings.findChildViewById(rootView, id);
      if (addRowLinkView == null) {
        break missingId;
      }

      id = R.id.dynamic_link_label;
      TextView dynamicLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLinkLabel == null) {
        break missingId;
      }

      id = R.id.grid_layout_add_row;
      ImageView gridLayoutAddRow = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutAddRow == null) {
        break missingId;
      }

      // The footer view is the root itself, not a child, so it needs no lookup. A root that is not
      // a LinearLayout fails here with a ClassCastException rather than the missing-ID error.
      LinearLayout gridLayoutFooterView = (LinearLayout) rootView;

      id = R.id.grid_layout_next_page;
      ImageView gridLayoutNextPage = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutNextPage == null) {
        break missingId;
      }

      id = R.id.grid_layout_prev_page;
      ImageView gridLayoutPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutPrevPage == null) {
        break missingId;
      }

      id = R.id.paging_controls_view;
      RelativeLayout pagingControlsView = ViewBindings.findChildViewById(rootView, id);
      if (pagingControlsView == null) {
        break missingId;
      }

      id = R.id.paging_count_label;
      TextView pagingCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (pagingCountLabel == null) {
        break missingId;
      }

      return new GridLayoutFooterViewBinding((LinearLayout) rootView, addRowLinkView,
          dynamicLinkLabel, gridLayoutAddRow, gridLayoutFooterView, gridLayoutNextPage,
          gridLayoutPrevPage, pagingControlsView, pagingCountLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
