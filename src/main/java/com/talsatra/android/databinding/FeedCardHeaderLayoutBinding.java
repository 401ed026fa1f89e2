/*
 * Binds the feed_card_header_layout layout, whose root is a TempoFilterHeaderView with no bound
 * children. Both inflate overloads inflate the layout and pass its root to bind, which checks and
 * casts it for getRoot.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;
import com.talsatra.android.widget.TempoFilterHeaderView;

public final class FeedCardHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TempoFilterHeaderView rootView;

  private FeedCardHeaderLayoutBinding(@NonNull TempoFilterHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TempoFilterHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_card_header_layout, parent, false);
    // addView is called on parent unguarded, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardHeaderLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here, since nothing else would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TempoFilterHeaderView.
    return new FeedCardHeaderLayoutBinding((TempoFilterHeaderView) rootView);
  }
}
