/*
 * Binds the menu_progress layout, whose LinearLayout root also serves as
 * actionbarProgressIndicator, so both fields point to the same view. inflate builds the layout and
 * hands it to bind, which does a null check and two casts.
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

public final class MenuProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbarProgressIndicator;

  private MenuProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionbarProgressIndicator) {
    this.rootView = rootView;
    this.actionbarProgressIndicator = actionbarProgressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the layout root, which is the view bind
    // must cast.
    View root = inflater.inflate(R.layout.menu_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProgressBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    LinearLayout actionbarProgressIndicator = (LinearLayout) rootView;

    return new MenuProgressBinding((LinearLayout) rootView, actionbarProgressIndicator);
  }
}
