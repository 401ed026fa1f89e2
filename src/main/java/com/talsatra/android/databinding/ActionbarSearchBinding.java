/*
 * Binds the actionbar_search layout: a RelativeLayout root with a search text field, a progress
 * indicator, a clear icon, single- and multi-column icons and the container that holds them. No
 * field here aliases the root; all six are found as children. bind checks them in a fixed order
 * and stops at the first absent one, so the exception names only that id even when several are
 * missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class ActionbarSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearAllView;

  @NonNull
  public final ImageView multiColumnView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final LinearLayout searchViewsContainer;

  @NonNull
  public final ImageView singleColumnView;

  private ActionbarSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearAllView, @NonNull ImageView multiColumnView,
      @NonNull EditText searchEditText, @NonNull ProgressBar searchProgress,
      @NonNull LinearLayout searchViewsContainer, @NonNull ImageView singleColumnView) {
    this.rootView = rootView;
    this.clearAllView = clearAllView;
    this.multiColumnView = multiColumnView;
    this.searchEditText = searchEditText;
    this.searchProgress = searchProgress;
    this.searchViewsContainer = searchViewsContainer;
    this.singleColumnView = singleColumnView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarSearchBinding bind(@NonNull View rootView) {

    // No cast of the root happens before the lookups, so the RelativeLayout type is checked only
    // at the constructor call, after all six children are found.
    int id;
    missingId:
    {
      id = R.id.clear_all_view;
      ImageView clearAllView = ViewBindings.findChildViewById(rootView, id);
      if (clearAllView == null) {
        break missingId;
      }

      id = R.id.multi_column_view;
      ImageView multiColumnView = ViewBindings.findChildViewById(rootView, id);
      if (multiColumnView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_progress;
      // Typed as the app's own ProgressBar widget, not the platform one, so a view with this id of
      // any other class fails the implicit cast.
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.search_views_container;
      LinearLayout searchViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewsContainer == null) {
        break missingId;
      }

      id = R.id.single_column_view;
      ImageView singleColumnView = ViewBindings.findChildViewById(rootView, id);
      if (singleColumnView == null) {
        break missingId;
      }

      // A root of any other type with all six ids present passes every lookup and then fails here
      // with ClassCastException.
      return new ActionbarSearchBinding((RelativeLayout) rootView, clearAllView, multiColumnView,
          searchEditText, searchProgress, searchViewsContainer, singleColumnView);
    }
    // A layout lacking both clear_all_view and single_column_view reports only clear_all_view,
    // since that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
