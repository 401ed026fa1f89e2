/*
 * Binds a paging grid container: a LinearLayout that holds the grid, a FrameLayout for progress, a
 * divider view, and a paging footer that is itself bound through GridLayoutFooterViewBinding.
 * inflate puts the layout into the caller's parent and binds that parent. bind looks up the four
 * ids in order and wraps the footer view in its nested binding as soon as it is found. It throws
 * naming the first id it cannot find.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class FormElementPagingGridContainerBinding implements ViewBinding {

  /**
   * After inflate this is the caller's parent, which now holds the grid container's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final FrameLayout gridProgress;

  @NonNull
  public final GridLayoutFooterViewBinding pagingContainer;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View pagingContainerDivider;

  private FormElementPagingGridContainerBinding(@NonNull View rootView,
      @NonNull LinearLayout gridContainer, @NonNull FrameLayout gridProgress,
      @NonNull GridLayoutFooterViewBinding pagingContainer, @NonNull View pagingContainerDivider) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
    this.gridProgress = gridProgress;
    this.pagingContainer = pagingContainer;
    this.pagingContainerDivider = pagingContainerDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument inflate attaches the layout's views to it. A null
   * parent is rejected before inflation.
   */
  @NonNull
  public static FormElementPagingGridContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.form_element_paging_grid_container, parent);
    return bind(parent);
  }

  @NonNull
  public static FormElementPagingGridContainerBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup, so when a lookup returns null the break leaves the
    // failing id for the message below.
    int id;
    missingId: {
      id = R.id.grid_container;
      LinearLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }

      id = R.id.grid_progress;
      FrameLayout gridProgress = ViewBindings.findChildViewById(rootView, id);
      if (gridProgress == null) {
        break missingId;
      }

      id = R.id.paging_container;
      View pagingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagingContainer == null) {
        break missingId;
      }
      // The footer is bound immediately after it is found, before paging_container_divider is
      // looked up. Anything the nested bind throws therefore ends binding early and bypasses the
      // missing-id message.
      GridLayoutFooterViewBinding binding_pagingContainer = GridLayoutFooterViewBinding.bind(pagingContainer);

      id = R.id.paging_container_divider;
      View pagingContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (pagingContainerDivider == null) {
        break missingId;
      }

      return new FormElementPagingGridContainerBinding(rootView, gridContainer, gridProgress,
          binding_pagingContainer, pagingContainerDivider);
    }
    // The failing id is resolved to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
