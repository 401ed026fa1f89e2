/*
 * Binds the facet_container layout, whose root is a FacetView with no bound children. The binding
 * only holds that root for getRoot. The inflate overloads and bind exist to produce it.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;
import com.talsatra.android.widget.FacetView;

public final class FacetContainerBinding implements ViewBinding {
  @NonNull
  private final FacetView rootView;

  private FacetContainerBinding(@NonNull FacetView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FacetView getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facet_container, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetContainerBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast, since no lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FacetView.
    return new FacetContainerBinding((FacetView) rootView);
  }
}
