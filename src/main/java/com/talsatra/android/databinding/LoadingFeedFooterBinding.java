/*
 * Binds the loading_feed_footer layout, a RelativeLayout root holding the app's own ProgressBar
 * widget and a TextView. inflate inflates without attaching, optionally adds the view to parent,
 * then calls bind. bind finds both children by ID in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class LoadingFeedFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingFeedFooterProgressBar;

  @NonNull
  public final TextView loadingFeedFooterText;

  private LoadingFeedFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingFeedFooterProgressBar,
      @NonNull TextView loadingFeedFooterText) {
    this.rootView = rootView;
    this.loadingFeedFooterProgressBar = loadingFeedFooterProgressBar;
    this.loadingFeedFooterText = loadingFeedFooterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than parent. Here parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.loading_feed_footer, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFeedFooterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    missingId: {
      id = R.id.loading_feed_footer_progress_bar;
      // This lookup comes first, so if both children are missing the error names the progress
      // bar's ID.
      ProgressBar loadingFeedFooterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingFeedFooterProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_feed_footer_text;
      TextView loadingFeedFooterText = ViewBindings.findChildViewById(rootView, id);
      if (loadingFeedFooterText == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a RelativeLayout.
      return new LoadingFeedFooterBinding((RelativeLayout) rootView, loadingFeedFooterProgressBar,
          loadingFeedFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
