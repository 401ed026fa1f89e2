/*
 * Wraps a layout whose LinearLayout root is also the container field, so both references point at
 * one view. inflate creates the view unattached, optionally adds it to a parent, and hands it to
 * bind, which only checks for null and casts.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class PendingActionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pendingActionsFragmentContainer;

  private PendingActionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pendingActionsFragmentContainer) {
    this.rootView = rootView;
    this.pendingActionsFragmentContainer = pendingActionsFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingActionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingActionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pending_actions_layout, parent, false);
    // Inflating with false lets the parent supply only layout parameters; because attaching
    // happens here instead, attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingActionsLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so no child lookup is done; a root of any other type fails
    // the cast with ClassCastException.
    LinearLayout pendingActionsFragmentContainer = (LinearLayout) rootView;

    return new PendingActionsLayoutBinding((LinearLayout) rootView, pendingActionsFragmentContainer
    );
  }
}
