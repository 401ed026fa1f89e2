/*
 * Inflates or binds the two column section layout, whose LinearLayout root is exposed both through
 * getRoot and as twoColumnContainer. No children are looked up, so binding fails only on a null or
 * non-LinearLayout root.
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

public final class TwoColumnSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, cast from it in bind, so views added here go directly into the root.
   */
  @NonNull
  public final LinearLayout twoColumnContainer;

  private TwoColumnSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout twoColumnContainer) {
    this.rootView = rootView;
    this.twoColumnContainer = twoColumnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoColumnSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoColumnSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_column_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoColumnSectionBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so this check keeps a null root out of the NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout twoColumnContainer = (LinearLayout) rootView;

    return new TwoColumnSectionBinding((LinearLayout) rootView, twoColumnContainer);
  }
}
