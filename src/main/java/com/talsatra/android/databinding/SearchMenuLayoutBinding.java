/*
 * Binds search_menu_layout, whose root is itself the CustomSearchView, so the binding holds no
 * child views and getRoot returns that cast root. inflate builds the tree and hands the root to
 * bind.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;
import com.talsatra.android.widget.CustomSearchView;

public final class SearchMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomSearchView rootView;

  private SearchMenuLayoutBinding(@NonNull CustomSearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMenuLayoutBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null would succeed, so this check
    // keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another class.
    return new SearchMenuLayoutBinding((CustomSearchView) rootView);
  }
}
