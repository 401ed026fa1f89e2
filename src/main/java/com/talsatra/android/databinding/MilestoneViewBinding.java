/*
 * Wraps the milestone_view layout, whose HorizontalScrollView root is exposed again as hsv; no
 * child lookups are made. inflate builds the view, and bind checks it for null and casts it.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class MilestoneViewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView hsv;

  private MilestoneViewBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView hsv) {
    this.rootView = rootView;
    this.hsv = hsv;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MilestoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilestoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the scroll view itself rather than parent.
    View root = inflater.inflate(R.layout.milestone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilestoneViewBinding bind(@NonNull View rootView) {
    // Null input fails here, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hsv and rootView are the same object. A root of any other type throws ClassCastException.
    HorizontalScrollView hsv = (HorizontalScrollView) rootView;

    return new MilestoneViewBinding((HorizontalScrollView) rootView, hsv);
  }
}
