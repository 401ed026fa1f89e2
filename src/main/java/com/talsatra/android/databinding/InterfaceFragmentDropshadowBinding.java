/*
 * Wraps the interface_fragment_dropshadow layout, a LinearLayout with no child views referenced by
 * ID, so the holder exposes only its root. inflate loads the layout detached, optionally adds it
 * to a parent and passes it to bind, which checks for null and casts.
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

public final class InterfaceFragmentDropshadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InterfaceFragmentDropshadowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterfaceFragmentDropshadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterfaceFragmentDropshadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interface_fragment_dropshadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterfaceFragmentDropshadowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout, for example
    // the root of some other layout.
    return new InterfaceFragmentDropshadowBinding((LinearLayout) rootView);
  }
}
