/*
 * Binds a RelativeLayout screen holding a progress indicator container and a FrameLayout named
 * sailFragment. inflate creates the view detached, optionally adds it to a parent, and passes it
 * to bind. bind requires both children below the root and throws with the resource name of the
 * first one missing; otherwise it returns a binding with final fields.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ReactActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressIndicatorContainer;

  @NonNull
  public final FrameLayout sailFragment;

  private ReactActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressIndicatorContainer, @NonNull FrameLayout sailFragment) {
    this.rootView = rootView;
    this.progressIndicatorContainer = progressIndicatorContainer;
    this.sailFragment = sailFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the parent supplies only layout parameters, so attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.react_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The indicator container is tried first; if it and the frame are both absent, the error
      // names progress_indicator_container.
      id = R.id.progress_indicator_container;
      RelativeLayout progressIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.sail_fragment;
      FrameLayout sailFragment = ViewBindings.findChildViewById(rootView, id);
      if (sailFragment == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a wrong root type surfaces as
      // ClassCastException.
      return new ReactActivityBinding((RelativeLayout) rootView, progressIndicatorContainer,
          sailFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
