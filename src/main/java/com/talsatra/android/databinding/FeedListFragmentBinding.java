/*
 * Holds references to the feed list screen: a FrameLayout root containing a loading indicator, an
 * empty-state header card, an empty message text and the list. inflate builds the
 * feed_list_fragment tree, optionally adds it to a parent and passes it to bind. bind finds each
 * of the four children by ID in order, and throws an exception naming the first one that is
 * absent. The list is found by the platform ID android.R.id.list rather than an ID from the app's
 * own resources.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.FeedCardHeaderView;
import com.talsatra.android.widget.ProgressBar;
import com.talsatra.android.widget.ScrollStopEventListView;

public final class FeedListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ProgressBar type here comes from the app's widget package, not from android.widget.
   */
  @NonNull
  public final ProgressBar contentLoadingView;

  @NonNull
  public final FeedCardHeaderView emptyCardHeader;

  @NonNull
  public final TextView emptyMessageView;

  @NonNull
  public final ScrollStopEventListView list;

  private FeedListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar contentLoadingView, @NonNull FeedCardHeaderView emptyCardHeader,
      @NonNull TextView emptyMessageView, @NonNull ScrollStopEventListView list) {
    this.rootView = rootView;
    this.contentLoadingView = contentLoadingView;
    this.emptyCardHeader = emptyCardHeader;
    this.emptyMessageView = emptyMessageView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved until the view is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that the value passed to bind is always the inflated
    // FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.feed_list_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with no parent supplied throws here, because addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.content_loading_view;
      // findChildViewById is generic, so if the view with this ID has a different class, the
      // assignment throws ClassCastException rather than breaking out.
      ProgressBar contentLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingView == null) {
        break missingId;
      }

      id = R.id.empty_card_header;
      FeedCardHeaderView emptyCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardHeader == null) {
        break missingId;
      }

      id = R.id.empty_message_view;
      TextView emptyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageView == null) {
        break missingId;
      }

      // Uses the platform's ID constant, so a missing list is reported with a name from the
      // android package, for example "android:id/list".
      id = android.R.id.list;
      ScrollStopEventListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // All four children must exist and the root must be a FrameLayout for the holder to be
      // built.
      return new FeedListFragmentBinding((FrameLayout) rootView, contentLoadingView,
          emptyCardHeader, emptyMessageView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
