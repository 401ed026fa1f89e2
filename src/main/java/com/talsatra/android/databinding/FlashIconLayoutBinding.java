/*
 * Holds a reference to the flash icon layout: a FrameLayout root with one ImageView child. inflate
 * builds the flash_icon_layout tree, optionally adds it to a parent and passes it to bind. bind
 * looks up the single child and throws an exception naming its ID if it is absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class FlashIconLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView flashIcon;

  private FlashIconLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView flashIcon) {
    this.rootView = rootView;
    this.flashIcon = flashIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller is responsible for adding getRoot() to the view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes the return value the FrameLayout root; with attachment
    // on it would be the parent.
    View root = inflater.inflate(R.layout.flash_icon_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashIconLayoutBinding bind(@NonNull View rootView) {
    // Breaks out when the view is missing so its ID can be reported.
    int id;
    missingId: {
      id = R.id.flash_icon;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment
      // instead of reaching the missing-view path.
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException after the
      // icon was found.
      return new FlashIconLayoutBinding((FrameLayout) rootView, flashIcon);
    }
    // Only the flash icon's ID can be named here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
