/*
 * Binds the search_header_content_view layout to typed view references. inflate builds the tree
 * and passes its root to bind. bind finds the CustomSearchView and the TextView by ID among the
 * root's descendants and keeps them, with the FrameLayout root, in final fields. It throws rather
 * than return a binding with a view missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.CustomSearchView;

public final class SearchHeaderContentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomSearchView headerSearchView;

  @NonNull
  public final TextView searchValue;

  private SearchHeaderContentViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomSearchView headerSearchView, @NonNull TextView searchValue) {
    this.rootView = rootView;
    this.headerSearchView = headerSearchView;
    this.searchValue = searchValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeaderContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams. addView then
    // attaches only on request, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.search_header_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeaderContentViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view reports its own resource name.
    int id;
    // Only the first absent view is reported. If both children are missing, the message names
    // header_search_view and search_value is never looked up.
    missingId: {
      id = R.id.header_search_view;
      CustomSearchView headerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchView == null) {
        break missingId;
      }

      id = R.id.search_value;
      TextView searchValue = ViewBindings.findChildViewById(rootView, id);
      if (searchValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SearchHeaderContentViewBinding((FrameLayout) rootView, headerSearchView,
          searchValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
