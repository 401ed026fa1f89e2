/*
 * Binds the link_item layout in a different way from the other bindings here. Its views are
 * inflated straight into a parent supplied by the caller, so the binding's root is that parent
 * rather than a view of its own. bind then finds the progress bar and title inside whichever view
 * it receives.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class LinkItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar linkProgress;

  @NonNull
  public final TextView linkTitle;

  private LinkItemBinding(@NonNull View rootView, @NonNull ProgressBar linkProgress,
      @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.linkProgress = linkProgress;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent. That is why bind is given parent itself
    // as the root, and why the value returned by inflate is not kept.
    inflater.inflate(R.layout.link_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LinkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.link_progress;
      ProgressBar linkProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkProgress == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View because it is whatever container the caller passed in.
      return new LinkItemBinding(rootView, linkProgress, linkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
