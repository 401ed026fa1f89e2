/*
 * Binds site_task_list_activity, whose ConstraintLayout root is the only view the binding holds;
 * no child views are looked up. inflate builds the tree and passes its root to bind, which
 * null-checks and casts it.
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

public final class SiteTaskListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SiteTaskListActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteTaskListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteTaskListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.site_task_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteTaskListActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, since casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new SiteTaskListActivityBinding((ConstraintLayout) rootView);
  }
}
