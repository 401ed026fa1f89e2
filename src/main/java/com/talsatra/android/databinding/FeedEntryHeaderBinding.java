/*
 * Binds the header views of a feed entry, which the feed_entry_header layout places directly
 * inside a parent supplied by the caller. inflate requires that parent, inflates the layout into
 * it with attachment on, and then binds the parent itself, so the holder's root is the caller's
 * ViewGroup and not a view created by this layout. bind searches that root for six children by ID
 * in a fixed order, including two image flipper widgets, and throws an exception naming the first
 * one that is absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.CircularImageLoaderFlipper;
import com.talsatra.android.widget.ImageLoaderFlipper;

public final class FeedEntryHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView entryHeaderAuthor;

  @NonNull
  public final TextView entryHeaderRecipients;

  @NonNull
  public final ImageView entryRelatedRecordsIcon;

  @NonNull
  public final TextView entryTime;

  @NonNull
  public final CircularImageLoaderFlipper feedListCircularFlipper;

  @NonNull
  public final ImageLoaderFlipper feedListFlipper;

  private FeedEntryHeaderBinding(@NonNull View rootView, @NonNull TextView entryHeaderAuthor,
      @NonNull TextView entryHeaderRecipients, @NonNull ImageView entryRelatedRecordsIcon,
      @NonNull TextView entryTime,
      @NonNull CircularImageLoaderFlipper feedListCircularFlipper,
      @NonNull ImageLoaderFlipper feedListFlipper) {
    this.rootView = rootView;
    this.entryHeaderAuthor = entryHeaderAuthor;
    this.entryHeaderRecipients = entryHeaderRecipients;
    this.entryRelatedRecordsIcon = entryRelatedRecordsIcon;
    this.entryTime = entryTime;
    this.feedListCircularFlipper = feedListCircularFlipper;
    this.feedListFlipper = feedListFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parent is required here: the layout's views are inflated into
    // it and it is then used as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is not needed
    // because the children now live in parent, and each call adds another copy of them.
    inflater.inflate(R.layout.feed_entry_header, parent);
    // Binding the parent means the lookups search every view the parent holds, not only the ones
    // this call just added.
    return bind(parent);
  }

  @NonNull
  public static FeedEntryHeaderBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.entry_header_author;
      TextView entryHeaderAuthor = ViewBindings.findChildViewById(rootView, id);
      if (entryHeaderAuthor == null) {
        break missingId;
      }

      id = R.id.entry_header_recipients;
      TextView entryHeaderRecipients = ViewBindings.findChildViewById(rootView, id);
      if (entryHeaderRecipients == null) {
        break missingId;
      }

      id = R.id.entry_related_records_icon;
      ImageView entryRelatedRecordsIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryRelatedRecordsIcon == null) {
        break missingId;
      }

      id = R.id.entry_time;
      TextView entryTime = ViewBindings.findChildViewById(rootView, id);
      if (entryTime == null) {
        break missingId;
      }

      id = R.id.feed_list_circular_flipper;
      CircularImageLoaderFlipper feedListCircularFlipper = ViewBindings.findChildViewById(rootView, id);
      if (feedListCircularFlipper == null) {
        break missingId;
      }

      id = R.id.feed_list_flipper;
      ImageLoaderFlipper feedListFlipper = ViewBindings.findChildViewById(rootView, id);
      if (feedListFlipper == null) {
        break missingId;
      }

      // No cast is needed, unlike bindings whose root type the layout fixes, because the root is
      // stored as a View.
      return new FeedEntryHeaderBinding(rootView, entryHeaderAuthor, entryHeaderRecipients,
          entryRelatedRecordsIcon, entryTime, feedListCircularFlipper, feedListFlipper);
    }
    // The failure is reported as a NullPointerException that carries the resource name of the
    // missing ID, for example "package:id/entry_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
