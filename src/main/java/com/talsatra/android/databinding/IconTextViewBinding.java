/*
 * Binds the icon_text_view layout, whose root is the one TextView it exposes; bind does no child
 * lookup, so the root and iconTextView are the same object.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class IconTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView iconTextView;

  private IconTextViewBinding(@NonNull TextView rootView, @NonNull TextView iconTextView) {
    this.rootView = rootView;
    this.iconTextView = iconTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static IconTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView for null input; a root that is not a
   * TextView fails the cast with ClassCastException.
   */
  @NonNull
  public static IconTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same reference as the root, so rootView and iconTextView always point at one view.
    TextView iconTextView = (TextView) rootView;

    return new IconTextViewBinding((TextView) rootView, iconTextView);
  }
}
