/*
 * Binds the no_comments layout: its LinearLayout root, also exposed as loadMoreText, and a
 * TextView child found by ID. Both inflate overloads pass the new view to bind. bind throws a
 * NullPointerException naming no_comments_text when that child is missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class NoCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts rootView rather than looking it up.
   */
  @NonNull
  public final LinearLayout loadMoreText;

  @NonNull
  public final TextView noCommentsText;

  private NoCommentsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadMoreText,
      @NonNull TextView noCommentsText) {
    this.rootView = rootView;
    this.loadMoreText = loadMoreText;
    this.noCommentsText = noCommentsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the root rather than parent.
    View root = inflater.inflate(R.layout.no_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCommentsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout. No ID search is needed for
      // the root itself.
      LinearLayout loadMoreText = (LinearLayout) rootView;

      id = R.id.no_comments_text;
      TextView noCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsText == null) {
        break missingId;
      }

      return new NoCommentsBinding((LinearLayout) rootView, loadMoreText, noCommentsText);
    }
    // id can only be no_comments_text here, since that is the single lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
