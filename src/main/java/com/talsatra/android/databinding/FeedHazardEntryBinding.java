/*
 * Holds references to the inline hazard row of a feed entry: a LinearLayout root with a text child
 * and an icon child. inflate builds the feed_hazard_entry tree, optionally adds it to a parent and
 * passes it to bind. bind uses the root itself as the container and looks up only the two
 * children, throwing an exception that names the first missing ID.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class FeedHazardEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedInlineHazardContainer;

  @NonNull
  public final TextView inlineHazardContent;

  @NonNull
  public final ImageView inlineHazardIcon;

  private FeedHazardEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedInlineHazardContainer, @NonNull TextView inlineHazardContent,
      @NonNull ImageView inlineHazardIcon) {
    this.rootView = rootView;
    this.feedInlineHazardContainer = feedInlineHazardContainer;
    this.inlineHazardContent = inlineHazardContent;
    this.inlineHazardIcon = inlineHazardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedHazardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedHazardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand so that bind receives the inflated root and not the
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_hazard_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHazardEntryBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // No lookup is needed because the container is the root, so it can never be reported as
      // missing; a root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout feedInlineHazardContainer = (LinearLayout) rootView;

      id = R.id.inline_hazard_content;
      TextView inlineHazardContent = ViewBindings.findChildViewById(rootView, id);
      if (inlineHazardContent == null) {
        break missingId;
      }

      id = R.id.inline_hazard_icon;
      ImageView inlineHazardIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineHazardIcon == null) {
        break missingId;
      }

      // Both the root and the container argument are the same view cast twice.
      return new FeedHazardEntryBinding((LinearLayout) rootView, feedInlineHazardContainer,
          inlineHazardContent, inlineHazardIcon);
    }
    // Reached only through a break, with id still holding the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
