/*
 * Binds the feed_card_header_container layout, whose root is itself a FeedCardHeaderView. The root
 * is exposed twice, privately through getRoot and publicly as cardHeader, as the same object. bind
 * does no child lookups, only a null check and a cast.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;
import com.talsatra.android.widget.FeedCardHeaderView;

public final class FeedCardHeaderContainerBinding implements ViewBinding {
  @NonNull
  private final FeedCardHeaderView rootView;

  @NonNull
  public final FeedCardHeaderView cardHeader;

  private FeedCardHeaderContainerBinding(@NonNull FeedCardHeaderView rootView,
      @NonNull FeedCardHeaderView cardHeader) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
  }

  @Override
  @NonNull
  public FeedCardHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither sized for a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_card_header_container, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardHeaderContainerBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header is the root itself, so it is obtained by casting. A root of another type throws
    // ClassCastException.
    FeedCardHeaderView cardHeader = (FeedCardHeaderView) rootView;

    // The second cast repeats the first on the same view, so rootView and cardHeader hold one
    // object.
    return new FeedCardHeaderContainerBinding((FeedCardHeaderView) rootView, cardHeader);
  }
}
