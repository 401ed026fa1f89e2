/*
 * Binds the paging_grid_message layout: a LinearLayout root with two text views, one of them the
 * app's TypefaceTextView. inflate builds the tree and passes its root to bind. bind resolves both
 * by ID in order and wraps them with the root, throwing with the missing view's resource name if
 * either is absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.TypefaceTextView;

/**
 * Class to allow binding of paging_grid_message
 */
public final class PagingGridMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TypefaceTextView, so the view under grid_message must be that class.
   */
  @NonNull
  public final TypefaceTextView gridMessage;

  @NonNull
  public final TextView gridMessageDetail;

  private PagingGridMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView gridMessage, @NonNull TextView gridMessageDetail) {
    this.rootView = rootView;
    this.gridMessage = gridMessage;
    this.gridMessageDetail = gridMessageDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingGridMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagingGridMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters; inflate returns this layout's root because
    // attaching is done below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.paging_grid_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagingGridMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_message;
      // A view with this ID but of another class throws ClassCastException here rather than the
      // missing-view error.
      TypefaceTextView gridMessage = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (gridMessage == null) {
        break missingId;
      }

      id = R.id.grid_message_detail;
      TextView gridMessageDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gridMessageDetail == null) {
        break missingId;
      }

      return new PagingGridMessageBinding((LinearLayout) rootView, gridMessage, gridMessageDetail);
    }
    // id holds grid_message if the first lookup failed, or grid_message_detail if only the second
    // did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
