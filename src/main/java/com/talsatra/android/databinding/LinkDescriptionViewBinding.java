/*
 * Binds the link_description_view layout, a LinearLayout with two TextViews, link_info and
 * link_title. Both inflate paths end in bind. bind looks up link_info first, then link_title, and
 * throws a NullPointerException naming whichever is missing first.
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

public final class LinkDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkInfo;

  @NonNull
  public final TextView linkTitle;

  private LinkDescriptionViewBinding(@NonNull LinearLayout rootView, @NonNull TextView linkInfo,
      @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.linkInfo = linkInfo;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    // The one-argument overload passes a null parent with attachToParent false, so that branch
    // never runs from there.
    View root = inflater.inflate(R.layout.link_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.link_info;
      TextView linkInfo = ViewBindings.findChildViewById(rootView, id);
      if (linkInfo == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      // Both children have been found at this point. The root is stored under its LinearLayout
      // type, so getRoot can return it without a further cast.
      return new LinkDescriptionViewBinding((LinearLayout) rootView, linkInfo, linkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
