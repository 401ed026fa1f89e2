/*
 * Wraps the loading_comments layout, whose root LinearLayout is also exposed as loadMoreText, so
 * no child lookups happen. The inflate overloads build the view and pass it to bind, which only
 * checks for null and casts.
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

public final class LoadingCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadMoreText;

  private LoadingCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadMoreText) {
    this.rootView = rootView;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingCommentsBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before it reaches the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView. The cast throws ClassCastException if the layout root
    // is not a LinearLayout.
    LinearLayout loadMoreText = (LinearLayout) rootView;

    return new LoadingCommentsBinding((LinearLayout) rootView, loadMoreText);
  }
}
