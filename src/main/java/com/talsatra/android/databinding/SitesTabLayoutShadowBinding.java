/*
 * Wraps a layout whose root is a bare View with no child fields, so the binding only carries that
 * root. inflate loads R.layout.sites_tab_layout_shadow and bind wraps whatever view it is given.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class SitesTabLayoutShadowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SitesTabLayoutShadowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SitesTabLayoutShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitesTabLayoutShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sites_tab_layout_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitesTabLayoutShadowBinding bind(@NonNull View rootView) {
    // With no children to look up, bind's only check is this explicit null test, which throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is kept as a plain View with no cast, so any view type is accepted.
    return new SitesTabLayoutShadowBinding(rootView);
  }
}
