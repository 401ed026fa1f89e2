/*
 * Holds typed references to the feed_entry_content views: a LinearLayout root with attachment,
 * text body, deadline and show-more children. Callers either call inflate, which builds the tree,
 * optionally adds it to a parent and then passes it to bind, or call bind on a tree they already
 * have. bind looks up eight children by ID in a fixed order and builds the holder only when every
 * one is found; otherwise it throws an exception naming the first ID that is absent. All fields
 * are final and set once, so a holder always points at the views of the one tree it was bound to.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class FeedEntryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentThumbnails;

  @NonNull
  public final LinearLayout attachmentView;

  @NonNull
  public final TextView attachmentsNotAvailable;

  @NonNull
  public final TextView entryContent;

  @NonNull
  public final LinearLayout entryDeadlineContainer;

  @NonNull
  public final ImageView entryDeadlineIcon;

  @NonNull
  public final TextView entryDeadlineTime;

  @NonNull
  public final TextView expandingShowMore;

  private FeedEntryContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attachmentThumbnails, @NonNull LinearLayout attachmentView,
      @NonNull TextView attachmentsNotAvailable, @NonNull TextView entryContent,
      @NonNull LinearLayout entryDeadlineContainer, @NonNull ImageView entryDeadlineIcon,
      @NonNull TextView entryDeadlineTime, @NonNull TextView expandingShowMore) {
    this.rootView = rootView;
    this.attachmentThumbnails = attachmentThumbnails;
    this.attachmentView = attachmentView;
    this.attachmentsNotAvailable = attachmentsNotAvailable;
    this.entryContent = entryContent;
    this.entryDeadlineContainer = entryDeadlineContainer;
    this.entryDeadlineIcon = entryDeadlineIcon;
    this.entryDeadlineTime = entryDeadlineTime;
    this.expandingShowMore = expandingShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEntryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root
    // element's layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because LayoutInflater returns the parent
    // rather than the inflated view when it attaches, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.feed_entry_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; when it is false, a supplied parent
      // only provides layout params and is left unchanged.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEntryContentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still holds the ID of
    // the view that was not found.
    missingId: {
      id = R.id.attachment_thumbnails;
      FrameLayout attachmentThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (attachmentThumbnails == null) {
        break missingId;
      }

      id = R.id.attachment_view;
      LinearLayout attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.attachments_not_available;
      TextView attachmentsNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsNotAvailable == null) {
        break missingId;
      }

      id = R.id.entry_content;
      TextView entryContent = ViewBindings.findChildViewById(rootView, id);
      if (entryContent == null) {
        break missingId;
      }

      id = R.id.entry_deadline_container;
      LinearLayout entryDeadlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryDeadlineContainer == null) {
        break missingId;
      }

      id = R.id.entry_deadline_icon;
      ImageView entryDeadlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryDeadlineIcon == null) {
        break missingId;
      }

      id = R.id.entry_deadline_time;
      TextView entryDeadlineTime = ViewBindings.findChildViewById(rootView, id);
      if (entryDeadlineTime == null) {
        break missingId;
      }

      id = R.id.expanding_show_more;
      TextView expandingShowMore = ViewBindings.findChildViewById(rootView, id);
      if (expandingShowMore == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all eight children were found.
      return new FeedEntryContentBinding((LinearLayout) rootView, attachmentThumbnails,
          attachmentView, attachmentsNotAvailable, entryContent, entryDeadlineContainer,
          entryDeadlineIcon, entryDeadlineTime, expandingShowMore);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // "package:id/entry_deadline_time" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
