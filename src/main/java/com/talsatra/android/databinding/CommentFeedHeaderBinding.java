/*
 * Binds a header layout made of a RelativeLayout root, a LinearLayout header container, a
 * ViewStub, and a nested layout wrapped by FeedEntryContentBinding. bind checks the children in a
 * fixed order and stops at the first one that is absent, throwing with its resource name;
 * otherwise every field is set. Both inflate overloads feed a freshly inflated view into bind.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class CommentFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout feedEntry;

  /**
   * Holds a nested binding rather than a view, and the container's own views are reached through
   * it.
   */
  @NonNull
  public final FeedEntryContentBinding feedEntryContentContainer;

  @NonNull
  public final LinearLayout feedEntryHeaderContainer;

  @NonNull
  public final ViewStub stubRecordTagsContainer;

  private CommentFeedHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedEntry,
      @NonNull FeedEntryContentBinding feedEntryContentContainer,
      @NonNull LinearLayout feedEntryHeaderContainer,
      @NonNull ViewStub stubRecordTagsContainer) {
    this.rootView = rootView;
    this.feedEntry = feedEntry;
    this.feedEntryContentContainer = feedEntryContentContainer;
    this.feedEntryHeaderContainer = feedEntryHeaderContainer;
    this.stubRecordTagsContainer = stubRecordTagsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be derived. Attaching happens afterwards by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFeedHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      RelativeLayout feedEntry = (RelativeLayout) rootView;

      id = R.id.feed_entry_content_container;
      View feedEntryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedEntryContentContainer == null) {
        break missingId;
      }
      // The container is bound as soon as it is found, before the next lookup. Any failure inside
      // FeedEntryContentBinding.bind therefore surfaces before the header container is checked.
      FeedEntryContentBinding binding_feedEntryContentContainer = FeedEntryContentBinding.bind(feedEntryContentContainer);

      id = R.id.feed_entry_header_container;
      LinearLayout feedEntryHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedEntryHeaderContainer == null) {
        break missingId;
      }

      id = R.id.stub_record_tags_container;
      // The field keeps the ViewStub itself. Nothing the stub may later inflate is part of this
      // binding.
      ViewStub stubRecordTagsContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubRecordTagsContainer == null) {
        break missingId;
      }

      return new CommentFeedHeaderBinding((RelativeLayout) rootView, feedEntry,
          binding_feedEntryContentContainer, feedEntryHeaderContainer, stubRecordTagsContainer);
    }
    // Example: if the content container is found but the header container is not, id is
    // R.id.feed_entry_header_container here, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
