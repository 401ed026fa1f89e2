/*
 * Binds the facet_activity layout, whose whole tree is a single ListView. The root and the
 * facetListView field refer to the same object. The inflate overloads hand the root to bind, which
 * only checks and casts it.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class FacetActivityBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView facetListView;

  private FacetActivityBinding(@NonNull ListView rootView, @NonNull ListView facetListView) {
    this.rootView = rootView;
    this.facetListView = facetListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetActivityBinding bind(@NonNull View rootView) {
    // There is no child lookup here to fail, so a null root is rejected directly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so one cast fills both constructor arguments. A root of another
    // type throws ClassCastException.
    ListView facetListView = (ListView) rootView;

    return new FacetActivityBinding(facetListView, facetListView);
  }
}
