/*
 * Wraps an inflated feed-entry card layout in a holder whose final fields expose its image views,
 * layouts, progress bar and nested sections, so callers reach them without repeated ID lookups.
 * Either inflate builds the view tree from the layout resource and passes the root to bind, or a
 * caller passes an existing root straight to bind. bind looks up each required child by ID and
 * binds four included sections through their own binding classes. If any required view is absent,
 * it throws NullPointerException naming that view.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class ListFeedEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView entryOverflowImage;

  @NonNull
  public final ImageView entryStarredImage;

  @NonNull
  public final ImageView entryWarning;

  /**
   * Holds the same object as rootView, because bind casts the root rather than looking this view
   * up; getRoot and this field both give the card.
   */
  @NonNull
  public final CardView feedEntry;

  /**
   * A binding of an included section rather than a plain view; its own fields reach the views
   * inside that container.
   */
  @NonNull
  public final FeedEntryBottomBinding feedEntryBottomContainer;

  @NonNull
  public final FeedEntryContentBinding feedEntryContentContainer;

  @NonNull
  public final LinearLayout feedEntryHeaderActions;

  @NonNull
  public final LinearLayout feedEntryHeaderContainer;

  @NonNull
  public final ProgressBar feedEntryProgressBar;

  @NonNull
  public final FeedInlineCommentLayoutBinding feedInlineCommentContainer;

  @NonNull
  public final FeedHazardEntryBinding feedInlineHazardContainer;

  private ListFeedEntryBinding(@NonNull CardView rootView, @NonNull ImageView entryOverflowImage,
      @NonNull ImageView entryStarredImage, @NonNull ImageView entryWarning,
      @NonNull CardView feedEntry, @NonNull FeedEntryBottomBinding feedEntryBottomContainer,
      @NonNull FeedEntryContentBinding feedEntryContentContainer,
      @NonNull LinearLayout feedEntryHeaderActions, @NonNull LinearLayout feedEntryHeaderContainer,
      @NonNull ProgressBar feedEntryProgressBar,
      @NonNull FeedInlineCommentLayoutBinding feedInlineCommentContainer,
      @NonNull FeedHazardEntryBinding feedInlineHazardContainer) {
    this.rootView = rootView;
    this.entryOverflowImage = entryOverflowImage;
    this.entryStarredImage = entryStarredImage;
    this.entryWarning = entryWarning;
    this.feedEntry = feedEntry;
    this.feedEntryBottomContainer = feedEntryBottomContainer;
    this.feedEntryContentContainer = feedEntryContentContainer;
    this.feedEntryHeaderActions = feedEntryHeaderActions;
    this.feedEntryHeaderContainer = feedEntryHeaderContainer;
    this.feedEntryProgressBar = feedEntryProgressBar;
    this.feedInlineCommentContainer = feedInlineCommentContainer;
    this.feedInlineHazardContainer = feedInlineHazardContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFeedEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFeedEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the layout's own root is returned
    // instead of the parent; the parent still supplies layout parameters. When attachToParent is
    // true the root is added by hand, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_feed_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFeedEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each lookup below breaks out of this labelled block at the first missing view and skips the
    // remaining checks. The block's only normal exit is the return, so the code after it runs only
    // for a missing view, with id still holding the ID that failed.
    missingId: {
      id = R.id.entry_overflow_image;
      ImageView entryOverflowImage = ViewBindings.findChildViewById(rootView, id);
      if (entryOverflowImage == null) {
        break missingId;
      }

      id = R.id.entry_starred_image;
      ImageView entryStarredImage = ViewBindings.findChildViewById(rootView, id);
      if (entryStarredImage == null) {
        break missingId;
      }

      id = R.id.entry_warning;
      ImageView entryWarning = ViewBindings.findChildViewById(rootView, id);
      if (entryWarning == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than searched for. A root of another
      // type fails here with ClassCastException, after the first three lookups have passed.
      CardView feedEntry = (CardView) rootView;

      id = R.id.feed_entry_bottom_container;
      View feedEntryBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedEntryBottomContainer == null) {
        break missingId;
      }
      // The nested bind checks the views inside this container and can throw its own missing-view
      // error before the later IDs here are checked.
      FeedEntryBottomBinding binding1 = FeedEntryBottomBinding.bind(feedEntryBottomContainer);

      id = R.id.feed_entry_content_container;
      View feedEntryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedEntryContentContainer == null) {
        break missingId;
      }
      FeedEntryContentBinding binding2 = FeedEntryContentBinding.bind(feedEntryContentContainer);

      id = R.id.feed_entry_header_actions;
      LinearLayout feedEntryHeaderActions = ViewBindings.findChildViewById(rootView, id);
      if (feedEntryHeaderActions == null) {
        break missingId;
      }

      id = R.id.feed_entry_header_container;
      LinearLayout feedEntryHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedEntryHeaderContainer == null) {
        break missingId;
      }

      id = R.id.feed_entry_progress_bar;
      ProgressBar feedEntryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedEntryProgressBar == null) {
        break missingId;
      }

      id = R.id.feed_inline_comment_container;
      View feedInlineCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedInlineCommentContainer == null) {
        break missingId;
      }
      FeedInlineCommentLayoutBinding binding3 = FeedInlineCommentLayoutBinding.bind(feedInlineCommentContainer);

      id = R.id.feed_inline_hazard_container;
      View feedInlineHazardContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedInlineHazardContainer == null) {
        break missingId;
      }
      FeedHazardEntryBinding binding4 = FeedHazardEntryBinding.bind(feedInlineHazardContainer);

      // Reached only when all ten lookups succeed; rootView is passed twice, once as the root and
      // once as feedEntry.
      return new ListFeedEntryBinding((CardView) rootView, entryOverflowImage, entryStarredImage,
          entryWarning, feedEntry, binding1, binding2, feedEntryHeaderActions,
          feedEntryHeaderContainer, feedEntryProgressBar, binding3, binding4);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message, of the form package:id/entry_warning when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
