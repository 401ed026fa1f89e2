/*
 * Binds the list_comment_entry layout, a RelativeLayout whose tree holds an author label, a time
 * label, a header container, an avatar flipper, a hazard icon and a nested block bound by
 * FeedEntryContentBinding. bind resolves these in a fixed order and hands the nested block to
 * FeedEntryContentBinding.bind. The holder is built only once every lookup has succeeded; the
 * first missing ID ends in a NullPointerException naming it.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.CircularImageLoaderFlipper;

public final class ListCommentEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView entryHeaderAuthor;

  @NonNull
  public final TextView entryTime;

  /**
   * Same object as rootView, because bind takes it from the cast root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout feedEntry;

  /**
   * A nested binding rather than a view; its own fields give access to the views inside the
   * content container.
   */
  @NonNull
  public final FeedEntryContentBinding feedEntryContentContainer;

  @NonNull
  public final RelativeLayout feedEntryHeaderContainer;

  @NonNull
  public final CircularImageLoaderFlipper feedListFlipper;

  @NonNull
  public final ImageView hazardIcon;

  private ListCommentEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView entryHeaderAuthor, @NonNull TextView entryTime,
      @NonNull RelativeLayout feedEntry, @NonNull FeedEntryContentBinding feedEntryContentContainer,
      @NonNull RelativeLayout feedEntryHeaderContainer,
      @NonNull CircularImageLoaderFlipper feedListFlipper, @NonNull ImageView hazardIcon) {
    this.rootView = rootView;
    this.entryHeaderAuthor = entryHeaderAuthor;
    this.entryTime = entryTime;
    this.feedEntry = feedEntry;
    this.feedEntryContentContainer = feedEntryContentContainer;
    this.feedEntryHeaderContainer = feedEntryHeaderContainer;
    this.feedListFlipper = feedListFlipper;
    this.hazardIcon = hazardIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCommentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCommentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_comment_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCommentEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entry_header_author;
      TextView entryHeaderAuthor = ViewBindings.findChildViewById(rootView, id);
      if (entryHeaderAuthor == null) {
        break missingId;
      }

      id = R.id.entry_time;
      TextView entryTime = ViewBindings.findChildViewById(rootView, id);
      if (entryTime == null) {
        break missingId;
      }

      RelativeLayout feedEntry = (RelativeLayout) rootView;

      id = R.id.feed_entry_content_container;
      // Found as a plain View because it is only passed on to FeedEntryContentBinding.bind, which
      // resolves its children.
      View feedEntryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedEntryContentContainer == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. Any failure inside
      // FeedEntryContentBinding.bind surfaces from that call rather than through this method's
      // missingId exit.
      FeedEntryContentBinding binding_feedEntryContentContainer = FeedEntryContentBinding.bind(feedEntryContentContainer);

      id = R.id.feed_entry_header_container;
      RelativeLayout feedEntryHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedEntryHeaderContainer == null) {
        break missingId;
      }

      id = R.id.feed_list_flipper;
      CircularImageLoaderFlipper feedListFlipper = ViewBindings.findChildViewById(rootView, id);
      if (feedListFlipper == null) {
        break missingId;
      }

      id = R.id.hazard_icon;
      ImageView hazardIcon = ViewBindings.findChildViewById(rootView, id);
      if (hazardIcon == null) {
        break missingId;
      }

      return new ListCommentEntryBinding((RelativeLayout) rootView, entryHeaderAuthor, entryTime,
          feedEntry, binding_feedEntryContentContainer, feedEntryHeaderContainer, feedListFlipper,
          hazardIcon);
    }
    // Example: if hazard_icon is missing, every earlier lookup and the nested bind have already
    // run. id then holds R.id.hazard_icon, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
