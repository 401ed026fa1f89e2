/*
 * Holds references to an inline comment row: a RelativeLayout root with author, content and count
 * text children. inflate builds the feed_inline_comment_layout tree, optionally adds it to a
 * parent and passes it to bind. bind treats the root as the comment container, then finds the
 * three text views by ID in order. It stops at the first one that is absent and throws an
 * exception naming it, so a holder only exists when all three were found.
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

public final class FeedInlineCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout feedInlineCommentContainer;

  @NonNull
  public final TextView inlineCommentAuthor;

  @NonNull
  public final TextView inlineCommentContent;

  @NonNull
  public final TextView inlineCommentCount;

  private FeedInlineCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedInlineCommentContainer,
      @NonNull TextView inlineCommentAuthor, @NonNull TextView inlineCommentContent,
      @NonNull TextView inlineCommentCount) {
    this.rootView = rootView;
    this.feedInlineCommentContainer = feedInlineCommentContainer;
    this.inlineCommentAuthor = inlineCommentAuthor;
    this.inlineCommentContent = inlineCommentContent;
    this.inlineCommentCount = inlineCommentCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedInlineCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; the caller must add getRoot() to a parent before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedInlineCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, because attaching would make inflate return the
    // parent instead of the row root that bind expects.
    View root = inflater.inflate(R.layout.feed_inline_comment_layout, parent, false);
    if (attachToParent) {
      // Adding by hand requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedInlineCommentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The container is taken from the root by casting, so it needs no ID and cannot be the
      // missing view; a root that is not a RelativeLayout throws ClassCastException here, before
      // any lookup runs.
      RelativeLayout feedInlineCommentContainer = (RelativeLayout) rootView;

      // Children are checked in a fixed order (author, content, count); if both content and count
      // are absent, the message names only content.
      id = R.id.inline_comment_author;
      TextView inlineCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (inlineCommentAuthor == null) {
        break missingId;
      }

      id = R.id.inline_comment_content;
      TextView inlineCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (inlineCommentContent == null) {
        break missingId;
      }

      id = R.id.inline_comment_count;
      TextView inlineCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (inlineCommentCount == null) {
        break missingId;
      }

      return new FeedInlineCommentLayoutBinding((RelativeLayout) rootView,
          feedInlineCommentContainer, inlineCommentAuthor, inlineCommentContent,
          inlineCommentCount);
    }
    // The numeric ID that id holds after the break becomes a readable name, such as
    // "package:id/inline_comment_count", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
