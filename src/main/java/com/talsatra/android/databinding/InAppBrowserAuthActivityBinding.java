/*
 * Binds the in_app_browser_auth_activity layout and exposes only its ConstraintLayout root, as the
 * layout has no child views with IDs to bind. inflate builds the view and passes it to bind, which
 * does no lookups and so never fails for a missing child.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class InAppBrowserAuthActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private InAppBrowserAuthActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppBrowserAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent supplies only layout params, then adds the view to parent when
   * attachToParent is true; that path needs a non-null parent.
   */
  @NonNull
  public static InAppBrowserAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.in_app_browser_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView for null input, and ClassCastException
   * when the root is not a ConstraintLayout; no other check is made.
   */
  @NonNull
  public static InAppBrowserAuthActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InAppBrowserAuthActivityBinding((ConstraintLayout) rootView);
  }
}
